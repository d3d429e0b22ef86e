/*
 * Drives a subscription paywall shown as a bottom sheet. It keeps the sheet's views, the product
 * ids for each billing period, analytics context and display strings in instance fields that its
 * methods read and update. Billing callbacks arrive through onProductDetailsLoaded and
 * onProductDetailsFailed: success hands the request to validateSubscription, and failure logs the
 * billing state and posts a dialog runnable to the UI thread. Several methods read the stored
 * purchase detail from AppPreferences as JSON and parse it into PurchaseInfo; each falls back to
 * an empty result when billing is off, nothing is stored or parsing throws. Purchase clicks and
 * failures are reported in pairs through EventTracker, and isPurchaseEventSent links each click to
 * at most one failure event.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function0;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.browser.customtabs.CustomTabsIntent;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import com.google.gson.JsonSyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.fragment.app.FragmentManager;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.Gson;
import android.content.Context;
import android.widget.Toast;
import android.content.res.Configuration;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The dataList fields and the iterators below use raw types, so casting their elements is
 * unchecked; the suppression covers those casts.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener, BillingCallback {
    // Static, so every instance of this sheet shares one value, and the value outlives any single
    // instance.
    public static int sharedIndex;
    public RelativeLayout relativeLayout1;
    public TextView textView1;
    public ImageView imageView1;
    public CardView cardView1;
    public RelativeLayout relativeLayout2;
    public ImageView imageView2;
    public CardView cardView2;
    public RelativeLayout relativeLayout3;
    public ImageView imageView3;
    public CardView cardView3;
    public RelativeLayout relativeLayout4;
    public TextView textView2;
    public CardView cardView4;
    public RelativeLayout relativeLayout5;
    public TextView textView3;
    public CardView cardView5;
    public TextView textView4;
    public TextView textView5;
    public LottieAnimationView lottieView;
    public TextView textView6;
    public TextView textView7;
    public TextView textView8;
    public TextView textView9;
    public TextView textView10;
    public TextView textView11;
    public TextView textView12;
    public TextView textView13;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public TextView textView17;
    public TextView textView18;
    public TextView textView19;
    public TextView textView20;
    public TextView textView21;
    public TextView textView22;
    public RelativeLayout relativeLayout6;
    public TextView textView23;
    public TextView textView24;
    public RelativeLayout relativeLayout7;
    public TextView textView25;
    public TextView textView26;
    public RelativeLayout relativeLayout8;
    public TextView textView27;
    public RelativeLayout relativeLayout9;
    public TextView textView28;
    public RelativeLayout relativeLayout10;
    public TextView textView29;
    public TextView textView30;
    public RelativeLayout relativeLayout11;
    public TextView textView31;
    public Handler handler;
    public TextView textView32;
    public RelativeLayout relativeLayout12;
    public View dividerView;
    public PaywallRunnable paywallRunnable;
    public TextView textView33;
    public RelativeLayout relativeLayout13;
    public TextView textView34;
    public DeviceInfo deviceInfo;
    public LinearLayout linearLayout1;
    public ImageView imageView4;
    public TextView textView35;
    public Handler secondaryHandler;
    public LinearLayout linearLayout2;
    public DecimalFormat decimalFormat;
    public PaywallHelper paywallHelper;
    public LinearLayout linearLayout3;
    public LinearLayout linearLayout4;
    public LinearLayout linearLayout5;
    public LinearLayout linearLayout6;
    public LinearLayout linearLayout7;
    public int lastPosition;
    public LinearLayout linearLayout8;
    public LinearLayout linearLayout9;
    public TextView textView36;
    public LinearLayout linearLayout10;
    public ScrollView scrollView;
    public TextView textView37;
    public BitmapPool imageLoader;
    public ShapeableImageView shapeableImageView;
    public TextView textView38;
    public GradientDrawable gradientDrawable;
    public MaterialCardView materialCardView;
    public TextView textView39;
    public ImageView festivalImage;
    public TextView textView40;
    public View rootView;
    public ImageView imageView5;
    public TextView textView41;
    public Activity activity;
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
    public TextView textView42;
    public TextView textView43;
    public FragmentActivity fragmentActivity;
    public TextView textView44;
    public TextView textView45;
    public DbHelperBridge dbHelperBridge;
    public TextView textView46;
    public TextView textView47;
    public UpdateUserPreferencesInfo analyticsEvent;
    public TextView textView48;
    public TextView textView49;
    public TextView textView50;
    public TextView textView51;
    public TextView textView52;
    public TextView textView53;
    public boolean isViewCreated;
    public TextView textView54;
    public LinearLayout linearLayout11;
    public LinearLayout linearLayout12;
    public LinearLayout linearLayout13;
    public LinearLayout linearLayout14;
    public TextView textView55;
    public TextView textView56;
    public TextView textView57;
    public TextView textView58;
    public RelativeLayout relativeLayout14;
    public TextView textView59;
    public RelativeLayout relativeLayout15;
    public CardView cardView6;
    public LinearLayout linearLayout15;
    public CardView cardView7;
    public LinearLayout linearLayout16;
    public boolean isPriceLoaded;
    public TextView textView60;
    public TextView textView61;
    public boolean isDetailsLoaded;
    public LinearLayout linearLayout17;
    public TextView textView62;
    public FilePicker permissionConfig;
    public TextView textView63;
    public TextView textView64;
    public CardView cardView8;
    public TextView textView65;
    public TextView textView66;
    public int counter = 0;
    public String appName = "PlanWiz";
    // The product id fields all start empty and are compared in isPurchaseActive. An empty field
    // never matches there, because that method returns false for an empty product id before it
    // compares anything.
    public String productId1 = "";
    public String productId2 = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    // Only the yearly branch of isPurchaseActive tests this id, alongside the other yearly ids.
    public String yearlyProductId6 = "";
    public String productId3 = "";
    public String productId4 = "";
    public String productId5 = "";
    public String productId6 = "";
    public String weeklyProductId2 = "";
    public String monthlyProductId2 = "";
    public String sixMonthProductId2 = "";
    public String yearlyProductId2 = "";
    public String monthlyProductId3 = "";
    public String sixMonthProductId3 = "";
    public String yearlyProductId3 = "";
    public String monthlyProductId4 = "";
    public String sixMonthProductId4 = "";
    public String yearlyProductId4 = "";
    public String monthlyProductId5 = "";
    public String sixMonthProductId5 = "";
    public String yearlyProductId5 = "";
    // The final modifier fixes only the list references; the contents can still change, and the
    // element types are raw.
    public final ArrayList dataList1 = new ArrayList<>();
    public final ArrayList dataList2 = new ArrayList<>();
    public final ArrayList dataList3 = new ArrayList<>();
    public final ArrayList dataList4 = new ArrayList<>();
    public final ArrayList dataList5 = new ArrayList<>();
    public final ArrayList dataList6 = new ArrayList<>();
    public final ArrayList dataList7 = new ArrayList<>();
    public final ArrayList dataList8 = new ArrayList<>();
    public String planValue1 = "";
    public String planValue2 = "";
    public String planValue3 = "";
    public String planValue4 = "";
    public String planValue5 = "";
    // Compared with subscriptionPlanKey and secondaryPlanKey to pick the SKU reported in
    // analytics, and to decide whether openSubscriptionManagement starts a purchase.
    public String selectedPlan = "";
    public String planValue6 = "";
    public String secondaryPlanKey = "";
    public String subscriptionPlanKey = "";
    public String planValue7 = "";
    public String planValue8 = "";
    public String planValue9 = "";
    public String planValue10 = "";
    public String planValue11 = "";
    public String planValue12 = "";
    // openSubscriptionManagement clears this when it opens the management page for an active
    // matching purchase.
    public boolean purchaseInProgress = false;
    public boolean isFirstLoad = true;
    public String displayText1 = "";
    public String displayText2 = "";
    public String displayText3 = "";
    public String displayText4 = "";
    public String displayText5 = "";
    public String displayText6 = "";
    public String displayText7 = "";
    public String displayText8 = "";
    public String displayText9 = "";
    public String displayText10 = "";
    public String displayText11 = "";
    public String displayText12 = "";
    public String displayText13 = "";
    public String displayText14 = "";
    public String displayText15 = "";
    public String displayText16 = "";
    public String displayText17 = "";
    public String displayText18 = "";
    public String displayText19 = "";
    public String displayText20 = "";
    public String displayText21 = "";
    public String displayText22 = "";
    public String displayText23 = "";
    public String displayText24 = "";
    public String displayText25 = "";
    public String displayText26 = "";
    public String displayText27 = "";
    public String displayText28 = "";
    public String displayText29 = "";
    public String displayText30 = "";
    public String displayText31 = "";
    public String displayText32 = "";
    public String displayText33 = "";
    public String displayText34 = "";
    public String displayText35 = "";
    public String displayText36 = "";
    public String displayText37 = "";
    public String displayText38 = "";
    public String displayText39 = "";
    public String displayText40 = "";
    public String displayText41 = "";
    public String displayText42 = "";
    public String displayText43 = "";
    public String displayText44 = "";
    public String displayText45 = "";
    public String displayText46 = "";
    public boolean isFirstVisit = true;
    public int clickCount = 0;
    public long lastClickTime = 0L;
    public String configValue1 = "";
    public boolean isDialogShown = false;
    // While this is null or empty, logPurchaseClick and logPurchaseFailed send nothing; otherwise
    // its value becomes the suffix of the per-source event names.
    public String comeFrom = "";
    public String configValue2 = "";
    // Context attached to purchase events; each field goes into the event bundle only when it is
    // non-null and non-empty.
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean isRestoring = false;
    public boolean isRestoreDone = false;
    // logPurchaseClick sets this and logPurchaseFailed clears it, so a failure event is only ever
    // sent after a click event, and at most once per click.
    public boolean isPurchaseEventSent = false;
    // Starts at -1, which is below any valid list index.
    public int selectedPosition = -1;
    public boolean isClosing = false;
    public FestivalPaywallResponse eventLogger = new FestivalPaywallResponse();
    // Remote banner URLs for the free and pro cases; when one is empty, loadFestivalImage falls
    // back to bundled drawables.
    public String freeFestivalImageUrl = "";
    public String proFestivalImageUrl = "";
    public String configValue3 = "";
    public String configValue4 = "";
    public String configValue5 = "";
    public String configValue6 = "";
    public String configValue7 = "";
    public String configValue8 = "";
    public String configValue9 = "";
    public String configValue10 = "";
    public String configValue11 = "";
    public String configValue12 = "";
    public String configValue13 = "";
    public String configValue14 = "";
    public String configValue15 = "";
    public String configValue16 = "";
    public String configValue17 = "";
    public String configValue18 = "";
    public String configValue19 = "";
    public String configValue20 = "";
    public String name = "";
    public String configValue21 = "";
    public String configValue22 = "";
    public String configValue23 = "";
    // Set at the start of openSubscriptionManagement, before any check, so it is true even when
    // the activity is gone and nothing opens.
    public boolean manageSubscriptionRequested = false;
    public boolean isFestivalLoaded = false;
    public boolean isOfferShown = false;
    // When no remote URL is set, this makes loadFestivalImage use the marketplace drawables
    // instead of the offline ones.
    public boolean isMarketplaceFestival = false;
    public float scaleFactor = 0.8F;
    public String configValue24 = "";
    public String configValue25 = "";

    // Opens url1 in a custom tab, but only while the activity is alive; otherwise it does nothing.
    // The toolbar colour is colorStart with its alpha byte forced to full, so 0x00336699 becomes
    // 0xff336699, and it is set as the custom tab's toolbar colour.
    public static void openUrl(Activity context, String url1) {
        if (AppUtils2.isContextAlive(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            int toolbarColor = ColorCompat.getColor(context, com.planner.journal.R.color.colorStart) | 0xff000000;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent customTabs = builder.build();
            Intent intent = customTabs.intent;
            Objects.toString(Uri.parse(url1));

            // Play Store links go to the store app when that package is enabled. Any other link,
            // or a Play link while the store is disabled, pins the browser package if it is
            // enabled, and otherwise launches with no package so the system chooses.
            if ((url1.startsWith("http://play.google.com/") || url1.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                customTabs.launchUrl(context, Uri.parse(url1));
            } else {
                if (AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                    customTabs.launchUrl(context, Uri.parse(url1));
                } else {
                    customTabs.launchUrl(context, Uri.parse(url1));
                }
            }
        }
    }

    // Returns the first non-null, non-empty product id in the stored purchase detail. It returns
    // an empty string when billing is unsupported, no detail is stored, GsonProvider reports
    // itself unavailable, parsing throws, or the detail lists no products.
    public static String getFirstProductId() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return "";
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isPurchasedDetailEmpty()) return "";
        PurchaseInfo parsedDetail;
        try {
            Gson jsonMapper = JsonUtils.getGson();
            String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
            parsedDetail = (PurchaseInfo) jsonMapper.fromJson(purchasedDetail, new TypeRef<>(PurchaseInfo.class));
        } catch (JsonSyntaxException e) {
            parsedDetail = null;
            e.printStackTrace();
        } catch (Throwable e) {
            parsedDetail = null;
            e.printStackTrace();
        }
        // countProducts guards the loop, and null or empty ids are skipped rather than returned.
        if (parsedDetail != null && GsonProvider.countProducts(parsedDetail) > 0) {
            Iterator iterator = BundleUtils2.getProductIds(parsedDetail);
            while (iterator.hasNext()) {
                String productId = (String) iterator.next();
                if (productId != null && productId.length() > 0) {
                    return productId;
                }
            }
        }
        return "";
    }

    // Reads the same stored detail as getFirstProductId and returns its order id, with the same
    // empty-string fallbacks; it also returns an empty string when the order id is null or empty.
    public static String getPurchasedProductName() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return "";
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isPurchasedDetailEmpty()) return "";
        PurchaseInfo parsedDetail;
        try {
            Gson jsonMapper = JsonUtils.getGson();
            String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
            parsedDetail = (PurchaseInfo) jsonMapper.fromJson(purchasedDetail, new TypeRef<>(PurchaseInfo.class));
        } catch (JsonSyntaxException e) {
            parsedDetail = null;
            e.printStackTrace();
        } catch (Throwable e) {
            parsedDetail = null;
            e.printStackTrace();
        }
        if (parsedDetail != null && parsedDetail.getOrderId() != null && !parsedDetail.getOrderId().isEmpty()) {
            return parsedDetail.getOrderId();
        }
        return "";
    }

    // Collects depth-first: each visible fragment is appended before its children are scanned, so
    // parents come before their descendants in result. Children of a fragment that is not visible
    // are never visited, even if they report themselves visible. Null entries are skipped.
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> result) {
        try {
            if (fragments == null || fragments.isEmpty()) return;

            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment == null) continue;

                if (fragment.isVisible()) {
                    result.add(fragment);

                    // Also check child fragments
                    androidx.fragment.app.FragmentManager childManager = fragment.getChildFragmentManager();
                    if (childManager != null) {
                        collectVisibleFragments(childManager.getFragments(), result);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Whether a purchase of the given product made at the given time is still within its billing period.
    public final Boolean isPurchaseActive(String productId, Long timestamp) {
        // A zero timestamp or a null or empty product id counts as inactive. The explicit id
        // fields are tested first, in monthly, six-month, yearly and weekly order, and the plan
        // predicates only after that, so the first group that contains the id decides the billing
        // period.
        if (timestamp == 0 || productId == null || productId.equals("")) {
            return false;
        }

        Date receipt = new Date(timestamp);
        Date now = new Date();

        // The formatter exists here only to be passed to BundleUtils2.isExpired, together with the
        // receipt time, the calendar field, the span and the current time. Each branch returns the
        // negation of that call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar originTime = Calendar.getInstance();
        originTime.setTime(receipt);

        if (productId.equals(monthlyProductId) || productId.equals(monthlyProductId2) || productId.equals(monthlyProductId3) || productId.equals(monthlyProductId4) || productId.equals(monthlyProductId5)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 1, sdf, now);
        }

        if (productId.equals(sixMonthProductId) || productId.equals(sixMonthProductId2) || productId.equals(sixMonthProductId3) || productId.equals(sixMonthProductId4) || productId.equals(sixMonthProductId5)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 6, sdf, now);
        }

        if (productId.equals(yearlyProductId) || productId.equals(yearlyProductId2) || productId.equals(yearlyProductId3) || productId.equals(yearlyProductId4) || productId.equals(yearlyProductId5) || productId.equals(yearlyProductId6)) {
            return !BundleUtils2.isExpired(originTime, Calendar.YEAR, 1, sdf, now);
        }

        if (productId.equals(weeklyProductId) || productId.equals(weeklyProductId2)) {
            // Weekly ids from the fields are checked inline: one week is added to the receipt
            // time, and the plan stays active while that moment is not before now. A receipt at
            // day 1 10:00 stays active up to day 8 10:00 exactly and becomes inactive one
            // millisecond later.
            originTime.add(Calendar.WEEK_OF_MONTH, 1);
            Date newDate = originTime.getTime();
            return !newDate.before(now);
        }

        if (inactiveTwelveMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.YEAR, 1, sdf, now);
        }

        if (inactiveMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 1, sdf, now);
        }

        if (inactiveSixMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 6, sdf, now);
        }

        if (inactiveWeeklyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.WEEK_OF_MONTH, 1, sdf, now);
        }

        if (studentInactiveTwelveMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.YEAR, 1, sdf, now);
        }

        if (studentInactiveMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 1, sdf, now);
        }

        if (studentInactiveSixMonthlyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 6, sdf, now);
        }

        if (studentInactiveWeeklyPurchaseIds.contains(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.WEEK_OF_MONTH, 1, sdf, now);
        }

        // An id that matches no field and no predicate is treated as inactive.
        return false;
    }

    // Either sends the user to the Play subscriptions page for the active SKU or starts a purchase
    // of it. The page opens only when the first stored product id equals getActiveSku(). If the
    // ids differ, or no detail can be parsed, a purchase starts only when the selected plan is the
    // subscription plan.
    public final void openSubscriptionManagement() {
        manageSubscriptionRequested = true;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            PurchaseInfo parsedDetail;
            try {
                Gson jsonMapper = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                parsedDetail = (PurchaseInfo) jsonMapper.fromJson(purchasedDetail, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                parsedDetail = null;
                e.printStackTrace();
            } catch (Throwable e) {
                parsedDetail = null;
                e.printStackTrace();
            }
            if (parsedDetail != null) {
                String productId = "";
                // Applies the same first-non-empty-id rule as getFirstProductId, but reads the ids
                // straight from getProductIds().
                if (GsonProvider.countProducts(parsedDetail) > 0) {
                    Iterator iterator = parsedDetail.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String pid = (String) iterator.next();
                        if (pid != null && pid.length() > 0) {
                            productId = pid;
                            break;
                        }
                    }
                } else {
                    productId = "";
                }
                if (!productId.isEmpty() && getPurchaseProductId().equals(productId)) {
                    // Both branches open the same page; only the active-purchase branch also
                    // clears purchaseInProgress. Liveness is checked again before each launch.
                    if (parsedDetail.isActive() && AppUtils2.isContextAlive(activity) && isAdded()) {
                        purchaseInProgress = false;
                        BillingManager.getInstance();
                        // The page URL carries the active SKU and this app's package name as query
                        // parameters.
                        BillingManager.openCustomTab(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                                        + getPurchaseProductId() + "&package=" + activity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        BillingManager.getInstance();
                        BillingManager.openCustomTab(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                                        + getPurchaseProductId() + "&package=" + activity.getPackageName()));
                    }
                } else if (selectedPlan.equals(subscriptionPlanKey)) {
                    startPurchase(getPurchaseProductId());
                }
            } else if (selectedPlan.equals(subscriptionPlanKey)) {
                startPurchase(getPurchaseProductId());
            }
        }
    }

    // Chooses the banner by billing support: free images without it, pro images with it. In each
    // case a non-empty remote URL comes first, then the marketplace drawable when
    // isMarketplaceFestival is set, then the offline drawable. Nothing happens when festivalImage
    // is null or the fragment is detached, and any throwable is only printed.
    public final void loadFestivalImage() {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (festivalImage != null) {
                        if (freeFestivalImageUrl != null && !freeFestivalImageUrl.isEmpty()) {
                            imageLoader.loadImage(festivalImage, freeFestivalImageUrl, new ProductCallback(3));
                        } else if (isMarketplaceFestival) {
                            festivalImage.setImageDrawable(ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.marketplace_festival_image_url));
                        } else {
                            festivalImage.setImageDrawable(ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.offline_free_festival_image_url));
                        }
                    }
                } else {
                    if (festivalImage != null) {
                        if (proFestivalImageUrl != null && !proFestivalImageUrl.isEmpty()) {
                            imageLoader.loadImage(festivalImage, proFestivalImageUrl, new ProductCallback(4));
                        } else if (isMarketplaceFestival) {
                            festivalImage.setImageDrawable(ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.marketplace_festival_pro_image_url));
                        } else {
                            festivalImage.setImageDrawable(ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.offline_pro_festival_image_url));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // A successful details load passes the same request straight to validateSubscription.
    public final void onProductDetailsLoaded(SyncTrigger su1) {
        validateSubscription(su1);
    }

    // Creates the shared imageLoader on first use, so later calls reuse that instance. Nothing
    // loads when the activity is gone, the fragment is detached or target is null.
    public final void loadImageInto(ImageView target, int drawableRes) {
        if (AppUtils2.isActivityAlive(activity) && this.isAdded() && target != null) {
            if (imageLoader == null) {
                imageLoader = new BitmapPool(activity, 10);
            }
            imageLoader.loadResource(target, drawableRes);
        }
    }

    @Override
    public final void renamePage(String errorMessage, SyncTrigger su1) {
        // The error is logged before the liveness check, so it is logged even when the fragment is
        // detached; a null or empty message skips only the log. For example, "timeout" is logged
        // as "timeout> onProductDetailsFailed() " followed by a newline.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            String errorMsg = errorMessage.concat("> onProductDetailsFailed() \n");
            AppUtils2.logBillingState(activity, "PURCHASE_SCREEN_V3", errorMsg);
        }

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        // runOnUiThread runs the runnable at once when the caller is already on the UI thread, and
        // queues it otherwise.
        activity.runOnUiThread(new DialogRunnable(this, su1, 0));
    }

    // Sends nothing when comeFrom is null or empty. Otherwise it marks the click as sent, fills a
    // bundle with only the non-empty context fields, and logs it twice: once under a name built
    // from comeFrom and once under a common name. With comeFrom "home", the first event is
    // purchase_btn_click_from_home.
    public final void logPurchaseClick() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            isPurchaseEventSent = true;
            Bundle bundle = new Bundle();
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
            // The product id depends on the selected plan: the active SKU for the subscription
            // plan, getPlanSku(4) for the secondary plan, and no key at all when neither matches.
            if (selectedPlan.equals(subscriptionPlanKey)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (selectedPlan.equals(secondaryPlanKey)) {
                bundle.putString("purchase_product_id", getPlanSku(4));
            }
            if (name != null && !name.isEmpty()) {
                bundle.putString("name", name);
            }
            String purchaseBtnClickFromComeFrom = "purchase_btn_click_from_" + comeFrom;
            Analytics2.getDefaultInstance().logEvent(bundle, purchaseBtnClickFromComeFrom);
            Analytics2.getDefaultInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    // Mirrors logPurchaseClick for failures, but also requires isPurchaseEventSent, which it
    // clears first so a repeated failure for the same click is not logged. The bundle follows the
    // same rules, and the per-source event name uses the purchase_failed_from_ prefix.
    public final void logPurchaseFailed() {
        if (comeFrom == null || comeFrom.isEmpty() || !isPurchaseEventSent) return;
        isPurchaseEventSent = false;
        Bundle bundle = new Bundle();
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
        if (selectedPlan.equals(subscriptionPlanKey)) {
            bundle.putString("purchase_product_id", getPurchaseProductId());
        } else if (selectedPlan.equals(secondaryPlanKey)) {
            bundle.putString("purchase_product_id", getPlanSku(4));
        }
        if (name != null && !name.isEmpty()) {
            bundle.putString("name", name);
        }
        String purchaseFailedFromComeFrom = "purchase_failed_from_" + comeFrom;
        Analytics2.getDefaultInstance().logEvent(bundle, purchaseFailedFromComeFrom);
        Analytics2.getDefaultInstance().logEvent(bundle, "p_f_f_common");
    }

    /*
     * Shows a bottom-sheet paywall and handles what the billing layer sends back: it starts one-time
     * purchases, turns billing errors into messages, logs and a check of the purchase saved in
     * preferences, and decides whether a follow-up offer sheet should appear. The many String fields
     * hold product ids, analytics context and theme colors. loadPlanConfig copies the colors from
     * paywallConfig, and the analytics fields feed every event bundle built here. startInAppPurchase
     * sets purchaseInProgress and onBillingError clears it, so the two bracket one purchase attempt.
     * When the stored billing state changes, applyNoTrialPlan makes the host activity and its
     * fragments resume again.
     */
    /**
     * Receives clicks, purchase callbacks and lifecycle callbacks through the three interfaces. Most
     * state lives in public fields, so the host or caller can set the analytics context and product
     * ids directly before the sheet is shown.
     */
    public TextView ownedText;
    public TextView statusText;
    public TextView messageText;
    public RelativeLayout footerRelative;
    /**
     * Filled from paywallConfig.getIsShowOnlyTwoPlans() in loadPlanConfig and keeps that value
     * until the next load.
     */
    public int lastRequestCode;
    public ImageView headerImage;
    public TextView titleText;
    public PaywallCloseListener closeListener;
    /**
     * The product id fields from here to bundlePlanOffPrice are compared, in a fixed order,
     * against the stored plan id in onBillingError. The first field that matches decides which id
     * is passed to isProductExpired.
     */
    public String activeWeeklyPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeYear = "";
    public String activeSubscriptionId = "";
    public String yearPlanPrice = "";
    public String freeYearlyId = "";
    public String lifetimePlanId = "";
    public String lifeTimeOfferId = "";
    public String freeTrialId = "";
    public String activeSubscriptionKey = "";
    public String purchaseIdRenewal = "";
    public String discountYearlyId = "";
    public String discountLabel = "";
    public TextView discountLabelView;
    public String discountLifetimeId = "";
    public String annualOfferId = "";
    public String monthPrice = "";
    public String bundlePlanOffPrice = "";
    /**
     * These lists are raw ArrayLists, so any element read from them needs a cast at the point of
     * use.
     */
    public final ArrayList<String> activeSkus = new ArrayList<>();
    public final ArrayList<String> oneTimePlans = new ArrayList<>();
    public final ArrayList<String> consumableIds = new ArrayList<>();
    public final ArrayList<String> lifetimeIds = new ArrayList<>();
    public final ArrayList<String> festivalProductList = new ArrayList<>();
    public final ArrayList<String> bundleProductList = new ArrayList<>();
    public final ArrayList offerProductList = new ArrayList<>();
    public String currentSubscriptionId = "";
    public String currentPlanId = "";
    public String versionNumber = "";
    public String bundlePriceTag = "";
    public String subTermsLabel = "";
    public String subTermsPriceLabel = "";
    public String promoRedemptionId = "";
    public String inAppLabel = "";
    public String purchaseModeSubs = "";
    public String bothLabel = "";
    public String privacyUrl = "";
    public String activePerMonthOfSixMonthly = "";
    /**
     * Last billing-supported value that applyNoTrialPlan acted on. A refresh runs only when the
     * preference no longer equals this value.
     */
    public boolean isInitialized = false;
    public String comeFromOnboarding = "";
    /**
     * Starts as a fresh config and is read by loadPlanConfig. Assigning null makes loadPlanConfig
     * leave every color field as it was.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    /**
     * The color fields down to mostPopularBorderColor start empty and take their values only from
     * loadPlanConfig.
     */
    public String planDefaultSelectionBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String lifeTimePlanBgColor = "";
    public String lifeTimePlanOfferBgColor = "";
    public String lifeTimePlanOfferTextColor = "";
    public String limitedTimeOfferBgColor = "";
    public String limitedTimeOfferTextColor = "";
    public String subsPlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * When true, showOfferDialog shows an offer for every source, once the outer offer checks
     * pass.
     */
    public boolean isFestivalActive = false;
    /**
     * Used as the card's percent height, not as a view alpha. 0.8 equals the value updateDimAlpha
     * uses when no keyboard is shown.
     */
    public float dimAlpha = 0.8F;

    /**
     * Does one of two things. It can forward onboarding users to the main screen, or it can
     * refresh the host screen after a change in billing support.
     */
    public final void applyNoTrialPlan() {
        // The onboarding branch takes priority. While comeFromOnboarding is "get_started", the
        // billing-state refresh below never runs.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            // Only PW_OnBoardingQuestionActivity is forwarded. Any other host, or a host that is
            // gone or detached, leaves this call doing nothing.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded() && fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) fragmentActivity).openBusinessCardMain();
            }

        } else if (isInitialized != AppPreferences.getInstance().isBillingSupported()) {
            // Saved before the refresh, so a second call with the same billing state takes neither
            // branch and does no repeat work.
            isInitialized = AppPreferences.getInstance().isBillingSupported();

            final ArrayList fragments = new ArrayList<>();

            // The list stays empty when the host is gone or this fragment is detached, and then
            // the loop below has nothing to resume.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), fragments);
                }
            }

            // Refresh every collected fragment so it picks up the changed billing state
            for (Fragment fragment : (ArrayList<Fragment>) fragments) {
                // Entries gathered from the manager can be null, so they are skipped before any
                // call.
                if (fragment == null) continue;

                fragment.getTag();
                // onResume is called directly, outside the normal lifecycle, so each fragment
                // rebuilds its state from the new billing value.
                fragment.onResume();

            }
            // Only the activity types listed below are resumed by hand. Any other host activity is
            // left alone and keeps the state it had.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_BusinessCardMainActivity)
                    ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_EditActivity)
                    ((PW_EditActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_YourPlannerEditActivity)
                    ((PW_YourPlannerEditActivity) fragmentActivity).onResume();

                if (fragmentActivity instanceof PW_EditorActivity)
                    ((PW_EditorActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_StickerActivityPortrait)
                    ((PW_StickerActivityPortrait) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_FolderEditActivity)
                    ((PW_FolderEditActivity) fragmentActivity).onResume();
                if (fragmentActivity instanceof PW_MarketplaceViewActivity)
                    ((PW_MarketplaceViewActivity) fragmentActivity).onResume();

            }


        }
    }

    @Override
    public final void loadPageAt(int status, String str, int flow, SyncTrigger type) {
        // Cleared before anything else, so every error path, including the early returns, ends the
        // attempt started in startInAppPurchase.
        purchaseInProgress = false;
        // Restore failures return here and show the text held in privacyUrl. They skip the failure
        // event, the crash record and all status routing below.
        if (type == SyncTrigger.RESTORE) {
            Logger2.showMessage(activity, privacyUrl);
            return;
        }
        String planId = "";
        String actionLabel;
        String callbackName;
        String detail;

        // flow picks the labels for the error text. A flow of 0 describes a failed connection or
        // purchase launch, 1 describes a failed purchase query, and any other value leaves all
        // three labels empty.
        if (flow != 0) {
            if (flow != 1) {
                actionLabel = "";
                callbackName = "";
                detail = "";
            } else {
                actionLabel = "queryPurchasesAsync ";
                callbackName = "onQueryPurchasesResponse()";
                detail = "Error occurred while QueryPurchase failed.";
            }
        } else {
            actionLabel = "establishConnection ";
            callbackName = "onPurchasesUpdated()";
            detail = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errorText = AppUtils2.buildErrorMessage("InAppBilling", actionLabel, callbackName, detail, status, appName, str);

        // Logged before the status is checked, so even status 1, which returns silently below,
        // still counts as a failed purchase.
        logPurchaseFailed();

        // Billing response codes: 1 is ignored, 3 and 7 are handled, -2, -1, 2, 4, 8 and 12 show the message
        if (status != -2 && status != -1) {
            // Any status that reaches the end of the routing below without being handled (for
            // example 5) is only sent to the crash logger, and the user sees no message.
            if (status == 1) {
                return;
            }
            if (status != 2) {
                PurchaseInfo purchaseInfo = null;
                // Status 3 never shows the message. It records the error and, if billing is marked
                // supported, checks whether the purchase saved in preferences can still be
                // honoured.
                if (status == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorText));
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        String purchasesDetailStr = AppPreferences.getInstance().getPurchasedDetail();
                        long expiryMillis = 0L;

                        // With no saved detail, or when the check is skipped, the attempt is
                        // finished with false at once and the stored purchase is not read.
                        if (purchasesDetailStr == null || GsonProvider.isPurchasedDetailEmpty()) {
                            handlePurchaseFinished(false, type);

                        } else {
                            // Falls back to the purchase stored in preferences
                            try {
                                // Any parse failure is caught and printed, which leaves
                                // purchaseInfo null. planId and expiryMillis then stay at their
                                // defaults, and the else branch below finishes the attempt.
                                Gson converter = JsonUtils.getConverter();
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();

                                purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new TypeHolder<>(PurchaseInfo.class));
                            } catch (JsonFormatException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // planId becomes the first product id that is non-null and non-empty.
                            // For ids [null, "", "x"] that is "x", and the rest of the list is
                            // ignored.
                            if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                                Iterator iterator = purchaseInfo.getProductIds().iterator();

                                while (iterator.hasNext()) {
                                    String productId = (String) iterator.next();
                                    if (productId != null && productId.length() > 0) {
                                        planId = productId;
                                        break;
                                    }
                                }


                            }
                            // expiryMillis is non-zero only when purchaseInfo is non-null. That is
                            // why the branches below can call purchaseInfo.getExpiryTime() without
                            // a null check.
                            if (purchaseInfo != null && purchaseInfo.getExpiryTime() != 0L)
                                expiryMillis = purchaseInfo.getExpiryTime();
                            // The chain is checked top to bottom and only the first matching field
                            // is used. In every branch the attempt is finished with false only
                            // while isProductExpired says the product has not expired. An expired
                            // product, or a planId that matches nothing, leaves
                            // handlePurchaseFinished uncalled.
                            if (!planId.isEmpty() && expiryMillis != 0L) {


                                if (activeMonthlyPurchaseId.equals(planId)) {

                                    if (!isPurchaseActive(activeMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeYearlyId.equals(planId)) {

                                    if (!isPurchaseActive(freeYearlyId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeSixMonthlyPurchaseId.equals(planId)) {

                                    if (!isPurchaseActive(activeSixMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (lifetimePlanId.equals(planId)) {

                                    if (!isPurchaseActive(lifetimePlanId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeTwelveMonthlyPurchaseId.equals(planId)) {

                                    if (!isPurchaseActive(activeTwelveMonthlyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeYear.equals(planId)) {

                                    if (!isPurchaseActive(freeYear, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (lifeTimeOfferId.equals(planId)) {

                                    if (!isPurchaseActive(lifeTimeOfferId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (freeTrialId.equals(planId)) {

                                    if (!isPurchaseActive(freeTrialId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountYearlyId.equals(planId)) {

                                    if (!isPurchaseActive(discountYearlyId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeSubscriptionKey.equals(planId)) {

                                    if (!isPurchaseActive(activeSubscriptionKey, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountLabel.equals(planId)) {

                                    if (!isPurchaseActive(discountLabel, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (purchaseIdRenewal.equals(planId)) {

                                    if (!isPurchaseActive(purchaseIdRenewal, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (discountLifetimeId.equals(planId)) {

                                    if (!isPurchaseActive(discountLifetimeId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (annualOfferId.equals(planId)) {

                                    if (!isPurchaseActive(annualOfferId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (monthPrice.equals(planId)) {

                                    if (!isPurchaseActive(monthPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (bundlePlanOffPrice.equals(planId)) {

                                    if (!isPurchaseActive(bundlePlanOffPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (activeWeeklyPurchaseId.equals(planId)) {

                                    if (!isPurchaseActive(activeWeeklyPurchaseId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (yearPlanPrice.equals(planId)) {
                                    if (!isPurchaseActive(yearPlanPrice, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isInAppProduct(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isSubscriptionId(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isConsumable(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isLifetime(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPending(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPromo(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isPurchased(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);

                                } else if (isExpired(planId)) {

                                    if (!isPurchaseActive(planId, purchaseInfo.getExpiryTime()))
                                        handlePurchaseFinished(false, type);
                                }
                            } else {
                                // Reached when the saved purchase gave no product id or no expiry
                                // time. The attempt is finished the same way as when there is no
                                // saved detail.
                                handlePurchaseFinished(false, type);
                            }


                        }
                    }
                    // Status 3 always ends here, so it never reaches the message at the bottom of
                    // the method.
                    return;
                }
                if (status != 4) {
                    // For status 7, handlePurchaseResult gets no purchase and a flag that is true
                    // only while isPurchaseOfferVisible() is true.
                    if (status == 7) {
                        if (isPurchaseOfferVisible()) {
                            onPurchaseCompleted(null, true, type);
                            return;
                        }
                        onPurchaseCompleted(null, false, type);
                        return;
                    }
                    // Statuses 4, 8 and 12 skip this block and fall through to show the message.
                    // Other unhandled statuses are recorded and return without showing anything.
                    if (status != 8 && status != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorText));
                        return;
                    }
                }
            }
        }
        // Shows the raw billing text str, not the composed errorText. errorText only goes to the
        // crash logger.
        Logger2.showMessage(activity, str);
    }

    /**
     * Sends close events only when comeFrom is set. Both branches return true, so the result never
     * tells whether anything was logged.
     */
    public final boolean logClosePurchase() {

        if (comeFrom != null && !comeFrom.isEmpty()) {


            // Only fields that are non-null and non-empty are added, so a bundle can be empty
            // apart from what the analytics layer adds.
            Bundle b = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                b.putString("is_from", this.isFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                b.putString("template_id", this.templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                b.putString("template_name", this.templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                b.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                b.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                b.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                b.putString("search_text", searchText);
            }
            if (name != null && !name.isEmpty()) {
                b.putString("name", name);
            }

            // For comeFrom "header", the event name is "close_purchase_from_header".
            String customName = "close_purchase_from_" + comeFrom;


            AnalyticsManager.getInstance().logEvent(b, customName);


            // The same bundle is sent a second time under one shared name, so closes from every
            // source can be counted together.
            AnalyticsManager.getInstance().logEvent(b, "p_s_c_f_common");


            return true;
        } else
            return true;
    }

    /**
     * Processes the loaded products, issues a further products query with the same request data,
     * then finishes on the UI thread. runOnUiThread runs the task at once if already on the UI
     * thread, and posts it otherwise.
     */
    @Override
    public final void loadPages(List productInfoList, SyncTrigger requestData) {
        processLoadedProducts();

        BillingManager.getInstance().queryInAppPurchases(false, requestData);

        // Run on UI thread
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            // The liveness check prevents posting UI work for a sheet that has been detached or
            // whose activity has ended. PaywallRunnable receives this fragment and the code 1.
            activity.runOnUiThread(new PaywallRunnable(this, 1));

        }

    }

    /**
     * Opens OfferDialogFragment2 on the parent fragment manager and passes on this paywall's close
     * listener, so closing the offer reaches the same callback.
     */
    public final void showInstantOffer() {
        try {

            // getActivity() is read again here instead of using the fragmentActivity field, and
            // nothing is shown when it returns null or the activity is gone.
            FragmentActivity fa = getActivity();
            if (fa != null && AppUtils2.isContextAlive(fa)) {


                Bundle bundle = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }

                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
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
                // The design count is turned into a string by concatenation, so a count of 0 is
                // sent as "0".
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                OfferDialogFragment2 instantOffer = OfferDialogFragment2.newInstance(fa);
                instantOffer.setCancelable(true);
                instantOffer.setAnalyticsArguments(bundle);
                instantOffer.dismissCallback = closeListener == null ? null : closeListener::onClose;
                instantOffer.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                instantOffer.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Decides whether a follow-up offer appears after the paywall. When none is shown, the close
     * listener is told directly.
     */
    public final void showOfferDialog() {

        boolean showOffer = false;

        // Offers are blocked when the feature is off, or when the source is app startup and
        // startup offers are turned on. Otherwise the branches below decide per source.
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isOfferEnabled()) {
            // For example, comeFrom "editor_save" shows an offer only while a festival is active
            // or AppState2.showOfferOnEditorSave is set.
            if ("editor_save".equals(comeFrom)) {
                if (isFestivalActive || AppState2.showOfferOnEditorSave)
                    showOffer = true;
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                    && ("planners_tab".equals(isFrom) || "templates_tab".equals(isFrom)
                    || "new_page".equals(isFrom) || "favourite".equals(isFrom)))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))
            ) {
                // With a close listener present, these template sources never show an offer. For
                // example, pro_page opened from favourite with a listener gives showOffer false,
                // and the listener's onClose is called at the end.
                if (closeListener == null) {
                    if (isFestivalActive || AppState2.showOfferOnProTemplates)
                        showOffer = true;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (isFestivalActive || AppState2.showOfferOnHeader)
                    showOffer = true;
            } else if (isFestivalActive)
                showOffer = true;
        } else {
            showOffer = false;
        }


        if (showOffer) {
            // The saved questionnaire JSON decides which offer sheet is used. An empty or missing
            // value always leads to the instant offer.
            String different = AppPreferences.getInstance().getOnboardingQuestionnaire();

            if (different == null || different.isEmpty()) {
                showInstantOffer();
                return;
            }
            // Students get the scholarship offer instead of the instant offer
            UserQuestionnaireRequest objUser = (UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getConverter(), UserQuestionnaireRequest.class, different);
            // The role is normalized and trimmed, then compared ignoring case. "student " or
            // "STUDENT" both count as Student, and any other role gets the instant offer.
            if (!RoleMapper.getRoleName(objUser.getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
                return;
            }
            try {
                FragmentActivity fa = getActivity();
                if (fa != null && AppUtils2.isContextAlive(fa)) {
                    if (footerRelative != null) {
                        // The footer padding changes only on the scholarship path, and only after
                        // the host activity has been checked.
                        footerRelative.setPadding(0, -5, 0, 0);
                    }

                    Bundle bundle = new Bundle();
                    if (isFrom != null && !isFrom.isEmpty()) {
                        bundle.putString("purchase_from ", this.isFrom);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        bundle.putString("is_from", this.comeFrom);
                    }

                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", this.templateId);
                    }
                    if (templateName != null && !templateName.isEmpty()) {
                        bundle.putString("template_name", this.templateName);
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
                    bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                    ScholarshipFragment scholarShipFragment = ScholarshipFragment.newInstance(fa);
                    scholarShipFragment.setAnalyticsArgs(bundle);
                    scholarShipFragment.setCancelable(true);
                    // Sharing the close listener means closing the scholarship sheet ends in the
                    // same callback as closing the paywall.
                    scholarShipFragment.closeListener = closeListener;
                    scholarShipFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    scholarShipFragment.setStyle(0, R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();

            }
        } else {
            // Runs only when no offer was chosen. When an offer sheet is shown, onClose is left to
            // that sheet through the listener passed to it.
            if (closeListener != null)
                closeListener.onClose();
        }

    }

    // Shrinks the card's height share while the keyboard is shown, kept between 0.65 and 0.80
    public final void updateDimAlpha(int keyboardHeight) {
        float newAlpha = 0.80F;

        // With no keyboard, or no card, the height share goes back to 0.80.
        if (keyboardHeight > 0 && cardView2 != null) {

            View parent = (View) cardView2.getParent();
            // Uses the card's parent height. A missing parent or a zero height falls back to the
            // screen height, which also keeps the division below from dividing by zero.
            int rootHeight = parent != null ? parent.getHeight() : 0;

            if (rootHeight <= 0) {
                rootHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // The keyboard's share of the height is subtracted from 0.80. With a 200 px keyboard
            // and a 2000 px parent, 0.10 gives 0.70. With a 600 px keyboard, 0.30 gives 0.50,
            // which is raised to 0.65.
            float decrease = keyboardHeight / (float) rootHeight;

            newAlpha = 0.80F - decrease;


            if (newAlpha < 0.65F) newAlpha = 0.65F;
            else if (newAlpha > 0.80F) newAlpha = 0.80F;
        }

        // Stored in the field before the layout update, because updateCardLayout reads dimAlpha
        // and takes no argument.
        dimAlpha = newAlpha;
        updateCardLayout();
    }

    public final void updateCardLayout() {
        if (cardView2 != null) {
            // The cast requires the card's layout params to be ConstraintLayoutParams. Any other
            // params type throws here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();

            // The height follows dimAlpha while the width stays fixed at 0.55. setLayoutParams is
            // needed for the change to be applied to the view.
            params.matchConstraintPercentHeight = dimAlpha;
            params.matchConstraintPercentWidth = 0.55F;
            cardView2.setLayoutParams(params);
        }
    }

    /**
     * Copies every theme value from paywallConfig into fields, so later code can read the fields
     * without touching the config. A null config leaves all earlier values unchanged.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse config = paywallConfig;
        if (config != null) {
            lastRequestCode = config.getIsShowOnlyTwoPlans();
            freeFestivalImage = paywallConfig.getFreeFestivalImage();
            proFestivalImage = paywallConfig.getProFestivalImage();
            planDefaultSelectionBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            lifeTimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            lifeTimePlanOfferBgColor = paywallConfig.getLifeTimePlanOfferBgColor();
            lifeTimePlanOfferTextColor = paywallConfig.getLifeTimePlanOfferTextColor();
            limitedTimeOfferBgColor = paywallConfig.getLimitedTimeOfferBgColor();
            limitedTimeOfferTextColor = paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            subsPlanOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            // The festival name is stored in name, which logClosePurchase sends with the close
            // events.
            name = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Starts a one-time purchase. A failure comes back through onBillingError, which clears
     * purchaseInProgress again.
     */
    public final void startInAppPurchase() {

        // The click is logged before anything else, so it is counted even when the launch below
        // fails.
        logPurchaseClick();

        if (BillingManager.getInstance().purchasesToConsume != null) {
            BillingManager.getInstance().purchasesToConsume.isEmpty();
        }
        // The active plan id goes to the purchase call together with currentSubscriptionId. Both
        // must be set before this method runs.
        String str = getActivePlanId();
        purchaseInProgress = true;
        // Launched with the "inapp" type, the in-app request type and a one-time plan type. The
        // last string tags which paywall screen started the purchase.
        BillingManager.getInstance().startPurchaseFlow(activity, "inapp", currentSubscriptionId, str, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /*
     * Drives a subscription paywall dialog: it copies styling values from a PaywallConfig into string
     * fields, loads plan and price identifiers from BillingManager, styles the plan cards for the
     * chosen plan, starts the purchase and decides where to go when the paywall closes. The integer
     * selectedPlanIndex is the shared state that links these steps, because it picks which card is
     * highlighted and whether a purchase uses the offer plan. The styling methods only read the copied
     * color fields, so loadPaywallConfig has to run before them. In the same way, loadPriceInfo or
     * updatePriceInfo has to fill the id fields before resolvePriceAmount picks one of them to look
     * up.
     */
    /**
     * Implements the click, purchase and billing callback interfaces itself, so one instance receives
     * view clicks and billing results. Since it calls getDialog and dismissAllowingStateLoss, it is
     * shown as a dialog fragment.
     */

    public RelativeLayout yearlyOfferLayout;
    public CardView yearlyCard;
    public RelativeLayout yearlyActiveLabel;
    public CardView planTwoCard;
    public RelativeLayout planTwoActiveLabel;
    public CardView planOneCard;
    public RelativeLayout planOneActiveLabel;
    public CardView planFiveCard;
    public RelativeLayout planFiveActiveLabel;
    public CardView bundleCard;
    public TextView monthlySavings;
    public RelativeLayout closeLayout;
    public RelativeLayout consumeLayout;
    public TextView footerText;
    public TextView promoText;
    public TextView amountText;
    public Handler mainHandler;
    public RelativeLayout rowSecondary;
    public View footerView;
    public PaywallRunnable purchaseController;
    public TextView footerLabel;
    public LinearLayout benefitsLayout;
    public ImageView badgeImage;
    public Handler delayedHandler;
    public DecimalFormat priceFormat;
    public DelayedViewAction delayedAutoShow;
    public LinearLayout featureLayout;
    public LinearLayout extraLayout;
    public LinearLayout yearlyBorderLayout;
    public LinearLayout planTwoBorderLayout;
    /**
     * Copied from the config as an int and passed unchanged to togglePlanSelection each time
     * festivalSubsId is refreshed.
     */
    public int showOnlyTwoPlans;
    public LinearLayout planOneBorderLayout;
    public LinearLayout planFiveBorderLayout;
    public ScrollView contentScroll;
    public ShapeableImageView closeIconView;
    public View contentView;
    public TextView yearlySubtitleText;
    public FilePicker filePicker;
    public TextView yearlyOfferText;
    public TextView planFiveOfferText;
    public boolean comeFromAppStartUp;
    public LinearLayout dealLayout;
    public LinearLayout errorLayout;
    public LinearLayout bundlePlanLayout;
    public TextView planTwoOfferText;
    public RelativeLayout oneTimePurchaseContainer;
    public TextView planOneOfferText;
    public LinearLayout bottomLayout;
    public LinearLayout cancelAnyTimeLayout;
    public boolean autoShowEnabled;
    public boolean comeFromHomeScreen;
    public DialogTarget offerListener;
    /**
     * Only the values 1, 2, 3 and 5 have cases in applyPlanBorders and updatePriceInfo. The
     * default 0 matches none of them, so those methods then only do their shared reset work. The
     * value 3 is the yearly card and is also the only index that can make startPurchase use
     * OFFER_PLAN.
     */
    public int selectedPlanIndex = 0;
    public String activeAdFreePurchaseId = "";
    public String lifetimeOfferId = "";
    public String cachedPrice = "";
    public String currencyCode = "";
    public String festivalSubsId = "";
    public String currentPriceTier = "";
    public String planSku5 = "";
    public String lastOrderId = "";
    public String defaultName = "";
    public String activeSixMonthOffLabel = "";
    public String activeTwelveMonthOffLabel = "";
    public boolean isPrimaryPlanVisible = true;
    public String activePlanTag = "";
    public String activeWeeklyPurchaseAmount = "";
    public String activeMonthlyPurchaseAmount = "";
    public String activeSixMonthlyPurchaseAmount = "";
    public String activeTwelveMonthlyPurchaseAmount = "";
    public String bundlePrice = "";
    /**
     * Price in Play Billing micro-units, where 1,000,000 is one currency unit, so 4990000 stands
     * for 4.99. It keeps its previous value whenever resolvePriceAmount cannot find a pricing
     * phase.
     */
    public long priceAmountMicros = 0L;
    public String priceLookupSku = "";
    public String openFrom = "";
    public boolean autoShowCancelled = false;
    public String festivalName = "";

    /**
     * Copies every config value into a field so the styling methods can read plain strings later.
     * A config change has no effect on the views until this method runs again and the styling
     * methods are called after it.
     */
    public final void loadPaywallConfig() {
        FestivalPaywallResponse config = paywallConfig;
        if (config != null) {
            config.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            showOnlyTwoPlans = paywallConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = paywallConfig.getFreeFestivalImage();
            proFestivalImage = paywallConfig.getProFestivalImage();
            planDefaultSelectionBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            lifeTimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            lifeTimePlanOfferBgColor = paywallConfig.getLifeTimePlanOfferBgColor();
            lifeTimePlanOfferTextColor = paywallConfig.getLifeTimePlanOfferTextColor();
            limitedTimeOfferBgColor = paywallConfig.getLimitedTimeOfferBgColor();
            limitedTimeOfferTextColor = paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            subsPlanOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            festivalName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * The plan type is chosen here. For example, selectedPlanIndex 3 with a visible purchase offer
     * gives OFFER_PLAN, while index 3 without the offer, or index 2, gives BASE_PLAN.
     */
    public final void startPurchase(String productId) {

        logPurchaseClick();

        // getActivePurchaseId must not return null, because its result is tested with isEmpty
        // below.
        String purchasedId = getActivePurchaseId();
        String activePlanId = getActivePlanId();

        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }

        PlanType offerType =
                (selectedPlanIndex == 3 && isPurchaseOfferVisible())
                        ? PlanType.OFFER_PLAN
                        : PlanType.BASE_PLAN;

        // A non-empty active purchase id sends the request through startSubscriptionPurchase,
        // which also receives that id. An empty one falls through to startBasePurchase, which does
        // not take it. Both paths pass the "subs" product type and the same screen tag.
        if (!purchasedId.isEmpty()) {

            // The flag is raised before the billing flow is launched, so it is already true by the
            // time any purchase callback arrives.
            purchaseInProgress = true;

            BillingManager.getInstance()
                    .startPurchaseFlowWithOldSku(
                            activity,
                            "subs",
                            productId,
                            purchasedId,
                            activePlanId,
                            SyncTrigger.PURCHASE_SUBS,
                            offerType,
                            "PURCHASE_SCREEN_V3"
                    );
            return;
        }

        purchaseInProgress = true;

        BillingManager.getInstance()
                .startPurchaseFlow(
                        activity,
                        "subs",
                        productId,
                        activePlanId,
                        SyncTrigger.PURCHASE_SUBS,
                        offerType,
                        "PURCHASE_SCREEN_V3"
                );
    }

    /**
     * A null item is ignored. Otherwise the JSON text in the item's a field is parsed with Gson
     * into a PurchaseInfo, handed to fillPurchaseData, and then the current analyticsEvent is
     * logged with the BACKGROUND source.
     */
    public final void onPurchaseInfo(PurchaseInfo commandItem) {
        if (commandItem != null) {
            String json = commandItem.originalJson;
            fillPurchaseData((PurchaseInfo) GsonHelper.fromJson(JsonUtils.getGson(), PurchaseInfo.class, json));
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            if (analyticsEvent != null) {
                analyticsEvent.toString();
            }
            tracker.logEvent(analyticsEvent, AnalyticsSource.BACKGROUND);
        }
    }

    // Highlights the card of the plan that is currently active.
    public final void applyPlanBorders() {

        // The shared layouts are reset and the close and consume rows are hidden before any case
        // runs, so even an index with no case leaves the screen in this reset state.
        resetPlanLayouts();
        hideCloseAndConsume();

        switch (selectedPlanIndex) {

            case 1:

                // Each case styles its card only when all of the listed views exist. If any of
                // them is null, the whole highlight for that plan is skipped.
                if (planOneBorderLayout != null &&
                        planOneActiveLabel != null &&
                        planOneOfferText != null) {

                    // Gives the card a 1.5 border in the active-selection color, with the bundled
                    // festival drawable as the base.
                    setBorderBackground(
                            planOneBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planOneActiveLabel.setVisibility(View.VISIBLE);
                    planOneOfferText.setVisibility(View.GONE);

                    if (planOneCard != null) {

                        planOneCard.setCardElevation(5f);

                        // Shadow colors need API 28 (P) or later for setOutlineAmbientShadowColor
                        // and setOutlineSpotShadowColor. The color string must be one that
                        // Color.parseColor accepts, such as #RRGGBB, because nothing here catches
                        // its exception.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planOneCard.setOutlineAmbientShadowColor(shadowColor);
                            planOneCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 2:

                if (planTwoBorderLayout != null &&
                        planTwoActiveLabel != null &&
                        planTwoOfferText != null) {

                    setBorderBackground(
                            planTwoBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planTwoActiveLabel.setVisibility(View.VISIBLE);
                    planTwoOfferText.setVisibility(View.GONE);

                    if (planTwoCard != null) {

                        planTwoCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planTwoCard.setOutlineAmbientShadowColor(shadowColor);
                            planTwoCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 3:

                // The yearly case needs a fourth view, yearlyOfferLayout, because besides the
                // offer text it also hides that layout and swaps the subtitle to the purchased
                // wording.
                if (yearlyBorderLayout != null &&
                        yearlyActiveLabel != null &&
                        yearlyOfferText != null &&
                        yearlyOfferLayout != null) {

                    setBorderBackground(
                            yearlyBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    yearlyActiveLabel.setVisibility(View.VISIBLE);
                    yearlyOfferText.setVisibility(View.GONE);
                    yearlyOfferLayout.setVisibility(View.GONE);

                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }

                    if (yearlyCard != null) {

                        yearlyCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            yearlyCard.setOutlineAmbientShadowColor(shadowColor);
                            yearlyCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 5:

                // Unlike the other three cases, this one leaves planFiveOfferText visible. It
                // still requires that view to be non-null before anything is styled.
                if (planFiveBorderLayout != null &&
                        planFiveOfferText != null &&
                        planFiveActiveLabel != null) {

                    setBorderBackground(
                            planFiveBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planFiveActiveLabel.setVisibility(View.VISIBLE);

                    if (planFiveCard != null) {

                        planFiveCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planFiveCard.setOutlineAmbientShadowColor(shadowColor);
                            planFiveCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Drops the references this fragment holds. Pending purchaseController posts are removed only
     * when both the handler and the runnable are present, and only in that case are both cleared.
     */
    public final void releaseResources() {

        if (priceFormat != null) {
            priceFormat = null;
        }

        if (filePicker != null) {
            filePicker = null;
        }

        if (appName != null) {
            appName = null;
        }

        if (mainHandler != null && purchaseController != null) {

            mainHandler.removeCallbacks(purchaseController);

            mainHandler = null;
            purchaseController = null;
        }
    }

    /**
     * Does nothing unless auto-show is enabled. Otherwise it marks the auto-show as cancelled and
     * removes any pending delayedAutoShow posts. The handler is created on the main looper if it
     * is missing, so removeCallbacks always has a handler to call.
     */
    public final void cancelDelayedAutoShow() {
        if (autoShowEnabled) {
            autoShowCancelled = true;
            if (delayedHandler == null) {
                delayedHandler =
                        new Handler(Looper.getMainLooper());
            }

            delayedHandler.removeCallbacks(delayedAutoShow);
        }
    }

    @Override
    public final void removePage(String message) {
        // contentView must already be set, because its root view is the anchor for the snackbar.
        View root = contentView.getRootView();
        ContextUtils.showSnackbarOnUi(activity, root, message);
    }

    /**
     * Runs only while the fragment is attached. It turns EventTracker off, dismisses the dialog
     * allowing state loss, and runs the close and no-trial hooks before choosing where to go next.
     * Any exception is caught and printed, so a failure in that routing never reaches the caller.
     */
    public final void dismissPaywall() {
        try {
            if (isAdded()) {
                Analytics2.isEnabled = false;
                dismissAllowingStateLoss();
                onPaywallClosed();
                applyNoTrialPlan();
                AppPreferences.getInstance().isBillingSupported();

                // The festival path takes priority over the entry-point flags below: whenever a
                // festival is active and billing is not supported, the listener is not notified.
                if (isFestivalActive && !AppPreferences.getInstance().isBillingSupported()) {

                    "app_startup".equals(openFrom);

                    // The delayed action is posted after 1000 ms only when auto-show is off, the
                    // survey-fail screen has not been shown, the yearly plan (index 3) is selected
                    // and follow-up offers are enabled. In every other case this path opens the
                    // next screen straight away.
                    if (!autoShowEnabled && !AppPreferences.getInstance().isSurveyFailShown() && selectedPlanIndex == 3 && AppState2.followUpOfferEnabled) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(this, 3), 1000L);
                        return;
                    }
                    openNextScreen();
                    return;
                }

                // Auto-show, home screen and app start-up each notify the listener whether or not
                // billing is supported. For example, with comeFromHomeScreen true and billing
                // unsupported, onDismissed runs and openNextScreen does not. openNextScreen is
                // reached here only when none of the three flags is set and billing is
                // unsupported.
                if (autoShowEnabled) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (comeFromHomeScreen) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (comeFromAppStartUp) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (!AppPreferences.getInstance().isBillingSupported()) {
                    openNextScreen();
                } else {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes every id that resolvePriceAmount can fall back on. planSku5 takes the offer plan
     * name when the purchase offer is visible and the bundle price otherwise.
     */
    public final void loadPriceInfo() {

        festivalSubsId = togglePlanSelection(showOnlyTwoPlans);

        currentPlanId = BillingManager.getInstance().getInAppSku();
        currentPriceTier = BillingManager.getInstance().getInAppSkuAlt();

        if (isPurchaseOfferVisible()) {
            planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
        } else {
            planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
        }

        currentSubscriptionId = BillingManager.getInstance().getPrimarySubsSku();
    }

    // The dialog can only be cancelled while the close icon is shown.
    public final void updateDialogCancelable() {
        // Does nothing unless a BottomSheetDialog2 is showing and the close icon view exists. The
        // cancelable state follows the icon, and the two branches differ only in that setting and
        // in the action passed to dismissWithAnimation.
        if (getDialog() != null &&
                closeIconView != null &&
                getDialog() instanceof BottomSheetDialog2) {

            BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) getDialog();

            if (closeIconView.getVisibility() == View.VISIBLE) {

                bottomSheetDialog.setCancelable(true);

                DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                boolean isActive = EdgeToEdgeHelper.isAnimationAllowed(activity);

                DialogDismissUtils.dismissWithAnimation(
                        bottomSheetDialog,
                        new DelayedViewAction(this, 2),
                        isActive,
                        true
                );
                return;
            }

            bottomSheetDialog.setCancelable(false);

            DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
            boolean isActive = EdgeToEdgeHelper.isAnimationAllowed(activity);

            DialogDismissUtils.dismissWithAnimation(
                    bottomSheetDialog,
                    new ActionRunnable(5),
                    isActive,
                    true
            );
        }
    }

    /**
     * Each index refreshes a different set of fields, and an index with no case changes nothing.
     * For example, 3 refreshes festivalSubsId, currentPlanId and currentPriceTier but leaves
     * planSku5 as it was, while 5 refreshes the plan, the tier and planSku5 but not
     * festivalSubsId.
     */
    public final void updatePriceInfo(int planIndex) {

        switch (planIndex) {

            case 1:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPriceTier = BillingManager.getInstance().getInAppSkuAlt();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                } else {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                }

                break;

            case 2:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPlanId = BillingManager.getInstance().getInAppSku();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                } else {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                }

                break;

            case 3:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPlanId = BillingManager.getInstance().getInAppSku();
                currentPriceTier = BillingManager.getInstance().getInAppSkuAlt();

                break;

            case 5:

                currentPlanId = BillingManager.getInstance().getInAppSku();
                currentPriceTier = BillingManager.getInstance().getInAppSkuAlt();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                } else {
                    planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
                }

                break;
        }
    }

    public final void hideCloseAndConsume() {

        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }

        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The card is styled only while the activity is alive and the fragment is attached. It uses
     * the general selection border and background colors, not the active-plan color. The
     * cancel-any-time row is hidden and showProPlanLayout runs in every case, even when the
     * styling is skipped.
     */
    public final void applyBundleCardStyle() {

        if (ContextUtils.isContextAlive(activity) && isAdded()) {

            if (bundlePlanLayout != null && bundleCard != null) {

                // Border and background come from the two selection color fields.
                setPlanBorder(bundlePlanLayout, this.planSelectionBorderColor, planSelectionBgColor);

                bundleCard.setCardElevation(5f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        this.planSelectionBorderColor != null &&
                        !this.planSelectionBorderColor.isEmpty()) {

                    // Like the per-plan highlights, this needs API 28 or later and a color string
                    // that Color.parseColor can parse.
                    int shadowColor =
                            Color.parseColor(this.planSelectionBorderColor);

                    bundleCard.setOutlineAmbientShadowColor(shadowColor);
                    bundleCard.setOutlineSpotShadowColor(shadowColor);
                }
            }
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }

        showProPlanLayout();
    }

    /**
     * Hides the deal, one-time purchase and bottom layouts. The one layout it makes visible is
     * errorLayout.
     */
    public final void resetPlanLayouts() {

        if (dealLayout != null) {
            dealLayout.setVisibility(View.GONE);
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.setVisibility(View.GONE);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first non-empty id in this order: getPlanSku(5), currentPlanId, currentPriceTier,
     * planSku5. For example, if getPlanSku(5) and currentPlanId are empty but currentPriceTier is
     * set, the tier is used. If all four are empty, priceLookupSku keeps its previous value, and
     * the lookup is skipped while that value is still empty.
     */
    public final void resolvePriceAmount() {

        if (getPlanSku(5) != null &&
                !getPlanSku(5).isEmpty()) {

            priceLookupSku = getPlanSku(5);

        } else if (currentPlanId != null &&
                !currentPlanId.isEmpty()) {

            priceLookupSku = currentPlanId;

        } else if (currentPriceTier != null &&
                !currentPriceTier.isEmpty()) {

            priceLookupSku = currentPriceTier;

        } else if (planSku5 != null && !planSku5.isEmpty()) {

            priceLookupSku = planSku5;
        }

        if (priceLookupSku != null && !priceLookupSku.isEmpty()) {

            ProductDetails.SubscriptionOfferDetails subscriptionOffer = DateFormatter.getBasePlan(
                    priceLookupSku,
                    "PurchaseAppFragmentRedesign_V4",
                    "Fun : getPriceAmountInMicros",
                    activity
            );

            // Micros are copied only when the offer, its pricingPhase field and the phase returned
            // by getPricingPhase are all non-null. Otherwise the field keeps the amount it already
            // had.
            if (subscriptionOffer != null &&
                    subscriptionOffer.getPricingPhases() != null) {

                ProductDetails.PricingPhase pricingPhase =
                        DateFormatter.getFirstPricePhase(
                                subscriptionOffer,
                                "PurchaseAppFragmentRedesign_V4",
                                "Fun : getPriceAmountInMicros",
                                activity
                        );

                if (pricingPhase != null) {
                    priceAmountMicros = pricingPhase.getPriceAmountMicros();
                }
            }
        }

        priceAmountMicros = priceAmountMicros;
    }

    public final void hideFeatureLayouts() {

        if (featureLayout != null) {
            featureLayout.setVisibility(View.GONE);
        }

        if (extraLayout != null) {
            extraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both views must be non-null and the fragment must be attached and alive. The resource must
     * be a GradientDrawable, or the cast throws and the Throwable handler just prints it.
     */
    public final void applyActivePlanBackground(TextView textView, RelativeLayout container) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded() && textView != null && container != null) {
                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (this.activePlanOfferBorderColor != null && !this.activePlanOfferBorderColor.isEmpty()) {
                        // The stroke width is 1.2 converted to pixels for the activity. Each of
                        // the border, background and text colors is applied only if its field is
                        // non-empty.
                        drawable.setStroke((int) DensityUtils.toPixels(1.2f, activity), ContextUtils.parseColorSafe(this.activePlanOfferBorderColor));
                    }
                    if (this.activePlanOfferBgColor != null && !this.activePlanOfferBgColor.isEmpty()) {
                        drawable.setColor(ContextUtils.parseColorSafe(this.activePlanOfferBgColor));
                    }
                    if (this.activePlanOfferTextColor != null && !this.activePlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(this.activePlanOfferTextColor));
                    }
                }
                // The background is set even when the drawable lookup returned null.
                container.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the benefits, savings and footer rows. It handles dealLayout and errorLayout the same
     * way resetPlanLayouts does, so calling either one first gives the same state for those two
     * layouts.
     */
    public final void showPlanLayouts() {

        if (dealLayout != null) {
            dealLayout.setVisibility(View.GONE);
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (benefitsLayout != null) {
            benefitsLayout.setVisibility(View.VISIBLE);
        }

        if (monthlySavings != null) {
            monthlySavings.setVisibility(View.VISIBLE);
        }

        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }

        if (footerLabel != null) {
            footerLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the stroke and text color are changed, so the badge keeps the fill color from the
     * percentage drawable. Apart from the required attachment, textView must be non-null; any
     * failure is caught by the Throwable handler and printed.
     */
    public final void applyDiscountBadge(TextView textView) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (this.subsPlanOfferBorderColor != null && !this.subsPlanOfferBorderColor.isEmpty()) {
                        // The stroke width is 1.2 converted to pixels, the same width used for the
                        // active-plan background.
                        drawable.setStroke((int) DensityUtils.toPixels(1.2f, activity), ContextUtils.parseColorSafe(this.subsPlanOfferBorderColor));
                    }
                    if (this.subsPlanOfferTextColor != null && !this.subsPlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(this.subsPlanOfferTextColor));
                    }
                }
                textView.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * Drives a bottom-sheet paywall that offers subscription plans, one-time plans, or both, depending
     * on applicationPurchaseType. displayPurchaseSelection picks the layout set and starts plan
     * loading. updateViewVisibility shows or hides each plan row depending on which product IDs are
     * non-empty. handleSelection maps the user's active purchase ID onto a plan slot
     * (selectedPlanIndex 1, 2, 3 or 5) and a purchase tag. Most methods read the shared string fields,
     * so those fields, and the three type labels (inAppLabel, purchaseModeSubs, bothLabel), must be
     * filled before the display and selection methods run.
     */
    /**
     * Every view field may be null, for example before inflation or after teardown, so each method
     * null-checks a view before touching it. The null checks in updateFestivalPrices return early,
     * while the others skip just that view.
     */
    public RelativeLayout headerContainer;
    public TextView headerText, label, infoLabel, monthlyLabel, sixMonthlyLabel, yearlyLabel, bannerLabel, perMonthPriceTwelveMonthText, cardLabel;

    public RelativeLayout mainLayout, bannerLayout, oneMonthLayout, festivalLayout;

    public LinearLayout bottomLayout2;
    public TextView ctaText;
    public MaterialCardView cardView;
    public LottieAnimationView loadingAnimation;
    /**
     * Static, so one value is shared by every instance of this sheet. updateSelectedPlan copies it
     * into selectedPlanIndex. In both mode it decides the purchase tag: 1, 2, 3 and 5 mean
     * subscription, and 4 means one-time.
     */
    public static int defaultPurchaseSelection;
    public final ArrayList<String> freePlanNames = new ArrayList<>();

    /**
     * The IDs start as "" rather than null, so the .equals calls in handleSelection can't throw
     * unless a field is later set to null. handleSelection returns early on an empty active ID, so
     * an unset "" ID field never matches.
     */
    public String currentPlanId2="", festivalProId ="", bundleProductId ="", freeLifetimeId ="", bundleId ="", bundleOfferId ="", pendingQueryTag ="", applicationPurchaseType ="", activeOneMonthOffLabel ="", currency ="", bundlePriceText2 ="";

    /**
     * appSubsDescriptionMonthlyPrice and activeOneMonthOffLabel are used as String.format patterns
     * in updateFestivalPrices, so each must hold one placeholder for the value passed in.
     */
    public String discountedPriceText ="", offerEndText ="", headlineText ="", activePerWeeklyOfMonth ="", activePerWeeklyOfSixMonthly ="", activePerWeeklyOfTwelveMonthly ="", proBadgeText ="", mediumTag ="", discountBadgeText ="", cachedLabel ="", currencySymbol ="", activeDefaultMonthOffer ="", appSubsDescriptionMonthlyPrice ="", continueButtonText ="", defaultTitleText ="", contactMessage ="", accentColorHex ="";

    /**
     * isFestivalActive decides whether resetButton restores the button text or hides the card.
     * handleSelection sets isFestivalPro to true only when there is no active purchase.
     */
    public boolean isFestivalPro = false;
    public UpdateUserPreferencesInfo analyticsHelper;

    /**
     * Chooses which of two sets of product IDs drives the four plan rows (header, one-month,
     * banner, festival), then shows each row only if its ID is non-empty. For example, with
     * activeMonthlyPurchaseId set to a product ID and activeSixMonthlyPurchaseId left "", the
     * first branch shows oneMonthLayout and hides bannerLayout.
     */
    public final void updateViewVisibility() {

        // Set the plan UI Layout
        if (isPurchaseOfferVisible() || !BillingManager.getInstance().isBillingConnected()) {
            if (activeWeeklyPurchaseId != null && !activeWeeklyPurchaseId.isEmpty()) {
                if (headerText!=null) headerText.setVisibility(View.VISIBLE);
                if (headerContainer!=null) headerContainer.setVisibility(View.VISIBLE);
            } else {
                if (headerText!=null) headerText.setVisibility(View.GONE);
                if (headerContainer!=null) headerContainer.setVisibility(View.GONE);
            }

            if (activeMonthlyPurchaseId != null && !activeMonthlyPurchaseId.isEmpty()) {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.VISIBLE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.GONE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.GONE);
            }

            if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.VISIBLE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.GONE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.GONE);
            }

            // The yearly row needs both the twelve-month ID and festivalProId. If either is empty,
            // the row stays hidden.
            if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()
                    && festivalProId != null && !festivalProId.isEmpty()){
                if (festivalLayout!=null) festivalLayout.setVisibility(View.VISIBLE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (festivalLayout!=null) festivalLayout.setVisibility(View.GONE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.GONE);
            }
        } else {
            // Second ID set, used only when the offer is hidden and billing is connected. The same
            // rows are driven by different IDs.
            if (festivalSubsId != null && !festivalSubsId.isEmpty()) {
                if (headerText!=null) headerText.setVisibility(View.VISIBLE);
                if (headerContainer!=null) headerContainer.setVisibility(View.VISIBLE);
            } else {
                if (headerText!=null) headerText.setVisibility(View.GONE);
                if (headerContainer!=null) headerContainer.setVisibility(View.GONE);
            }

            if (freeYearlyId != null && !freeYearlyId.isEmpty()) {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.VISIBLE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout!=null) oneMonthLayout.setVisibility(View.GONE);
                if (monthlyLabel!=null) monthlyLabel.setVisibility(View.GONE);
            }

            if (lifetimePlanId != null && !lifetimePlanId.isEmpty()) {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.VISIBLE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout!=null) bannerLayout.setVisibility(View.GONE);
                if (sixMonthlyLabel!=null) sixMonthlyLabel.setVisibility(View.GONE);
            }

            if (lifetimeOfferId != null && !lifetimeOfferId.isEmpty()){
                if (festivalLayout!=null) festivalLayout.setVisibility(View.VISIBLE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.VISIBLE);
            } else {
                if (festivalLayout!=null) festivalLayout.setVisibility(View.GONE);
                if (yearlyLabel!=null) yearlyLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restyles a view from a drawable resource. The drawable is cast to GradientDrawable, so any
     * other drawable type throws, and the catch-all below swallows it. The stroke is applied only
     * when borderColor is non-empty. The fill comes from the accentColorHex field, not from a
     * parameter, so every view styled here gets the same fill.
     */
    public final void setBorderBackground(View view, float strokeWidthDp, String borderColor, int backgroundResId) {
        try {
            // If the activity is gone or the fragment is detached, nothing is changed and the view
            // keeps its current background.
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(activity, backgroundResId);

                if (background != null) {
                    if (borderColor != null && !borderColor.isEmpty()) {
                        // The dp width is converted to pixels and truncated to int, so fractional
                        // pixels are dropped.
                        int strokeWidthPx = (int) CoroutineUtils.dpToPx(strokeWidthDp, activity);
                        background.setStroke(strokeWidthPx, ContextUtils.parseColorSafe(borderColor)); // <-- Dynamic border color
                    }
                    if (accentColorHex != null && !accentColorHex.isEmpty()) {
                        background.setColor(ContextUtils.parseColorSafe(accentColorHex)); // <-- Dynamic background
                    }
                }

                // Runs even when the drawable lookup returned null, which clears the view's
                // background.
                view.setBackground(background);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the plan screen for the current purchase type. Branches are checked in order in,
     * subs, both, so if two labels are equal the earlier branch wins, and a type matching none
     * does nothing. The tag is a trace string that grows at each step and is passed on to the plan
     * loaders.
     */
    public final void displayPurchaseSelection(String tag) {
        // applyPaywallType must be non-null here, because equals is called on it.
        if (applicationPurchaseType.equals(inAppLabel)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            setupInAppViews();

            // Hide subscription UI
            if (mainLayout!=null) mainLayout.setVisibility(View.GONE);
            if (featureLayout!=null) featureLayout.setVisibility(View.GONE);

            // Show Purchases UI
            if (oneTimePurchaseContainer!=null) oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            if (bottomLayout2!=null) bottomLayout2.setVisibility(View.VISIBLE);

            showProPlanLayout();

            bindPlanViews();

            // Plans are loaded before the selection refresh, and selectLifetimePlan runs last so
            // the one-time choice is not replaced by the refresh.
            loadInAppPlans(tag + "lunchInAppPurchaseUI() \n> ");

            refreshInAppSelection();

            selectLifetimePlan();


        } else if (applicationPurchaseType.equals(purchaseModeSubs)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            // Subscription-only path: views are prepared and selected first, then the feature and
            // extra sections are shown.
            prepareSubsOnlyViews();

            showSubscriptionSelection();
            bindPlanViews();

            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);

            // Hide && Show Subscription UI
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (extraLayout!=null) extraLayout.setVisibility(View.VISIBLE);

            showTrialLayout();

            // Run after showTrialLayout so that rows for unset IDs are hidden again inside the
            // layout just shown.
            updateViewVisibility();

            loadSubsPlans(tag + "lunchSubsPurchaseUI() \n> ");

            // refreshPaywall follows loadSubsPlans, so it runs after the subscription load has
            // been started.
            refreshPaywall();

        } else if (applicationPurchaseType.equals(bothLabel)) {
            tag = tag.concat("displayPurchaseSelectionUI() \n> ");

            showBottomViews();

            // Show Purchases UI
            if (oneTimePurchaseContainer!=null) oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            if (bottomLayout2!=null) bottomLayout2.setVisibility(View.VISIBLE);

            bindPlanViews();

            loadInAppPlans(tag + "lunchBothPurchaseUI() \n> ");

            refreshInAppSelection();

            // Select the one-time plan unless a subscription is the chosen type
            if ((defaultPurchaseSelection == 4 || isLifetimePlan()) && !pendingQueryTag.equals(purchaseModeSubs)) {
                selectLifetimePlan();
            }

            // inflate UI - both mode
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (featureLayout!=null) featureLayout.setVisibility(View.VISIBLE);
            if (extraLayout!=null) extraLayout.setVisibility(View.VISIBLE);

            updateViewVisibility();

            loadSubsPlans(tag + "lunchBothPurchaseUI() \n> ");

            refreshPaywall();

            // Final layout after both loads. A lifetime plan shows the pro layout and hides
            // mainLayout. Otherwise, a pending subscription tag shows the trial layout and the
            // subscription selection. If neither holds, the layout is left as set above.
            if (isLifetimePlan()) {
                showProPlanLayout();
                if (mainLayout!=null) mainLayout.setVisibility(View.GONE);
            } else if (pendingQueryTag.equals(purchaseModeSubs)) {
                showTrialLayout();
                showSubscriptionSelection();
            }
        }
    }

    /**
     * Same styling steps as setBorderBackground, but with a fixed drawable resource, a fixed 1.5dp
     * stroke and the fill taken from the parameter. Empty or null colors leave that part of the
     * drawable unchanged.
     */
    public final void setPlanBorder(View view, String borderColorHex, String fillColorHex) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable fillDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_brown_festival_paywall);
                if (fillDrawable != null) {
                    if (borderColorHex != null && !borderColorHex.isEmpty()) {
                        int stroke = (int) CoroutineUtils.dpToPx(1.5f, activity);
                        fillDrawable.setStroke(stroke, ContextUtils.parseColorSafe(borderColorHex));
                    }

                    if (fillColorHex != null && !fillColorHex.isEmpty()) {
                        fillDrawable.setColor(ContextUtils.parseColorSafe(fillColorHex));
                    }
                }

                view.setBackground(fillDrawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows closeLayout and hides consumeLayout. handleSelection does the reverse for an owned
     * one-time product.
     */
    public final void showProPlanLayout() {
        if (closeLayout!=null) closeLayout.setVisibility(View.VISIBLE);
        if (consumeLayout!=null) consumeLayout.setVisibility(View.GONE);

    }

    /**
     * Writes a fixed set of default values into paywallConfig, replacing any values set earlier.
     * Colors are hex strings that are later parsed through ContextUtils.parseColorSafe wherever
     * they are applied.
     */
    public final void applyPaywallColors(){
        if (paywallConfig!=null){
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig.setPlanSelectionBgColor("#FEF8F7"); // Selected Super Light Red Bg
            paywallConfig.setLifeTimePlanBgColor("#F8F8F8"); // Lifetime Unselected Bg
            paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02"); // Lifetime Offer Bg
            paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF"); // Lifetime Offer Txt
            paywallConfig.setLimitedTimeOfferBgColor("#F24E78");
            paywallConfig.setLimitedTimeOfferTextColor("#FFFFFF");
            paywallConfig.setSubsPlanBgColor("#FFFFFF");
            paywallConfig.setSubsPlanOfferTextColor("#9F47FC");
            paywallConfig.setSubsPlanOfferBorderColor("#9F47FC");
            paywallConfig.setPlanBigTextColor("#2F333E");
            paywallConfig.setPlanSmallTextColor("#787878");
            paywallConfig.setActivePlanOfferBgColor("#60DE34");
            paywallConfig.setActivePlanOfferTextColor("#FFFFFF");
            paywallConfig.setActivePlanOfferBorderColor("#60DE34");
            paywallConfig.setActivePlanSelectionBorderColor("#60DE34");
            paywallConfig.setCloseIconColor("#9799A0");
            // Marks this palette as the default paywall rather than a festival one.
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }


    public final void showTrialLayout() {
        if (mainLayout!=null) mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless shouldUpdate is true. The in and subs types fix the tag directly. In
     * both mode, the switch has no default, so a selection outside 1 to 5 (for example 0) leaves
     * pendingQueryTag unchanged while still overwriting selectedPlanIndex.
     */
    public final void updateSelectedPlan(boolean shouldUpdate) {
        if (shouldUpdate) {
            selectedPlanIndex = defaultPurchaseSelection;
            if (applicationPurchaseType.equals(inAppLabel)) {
                pendingQueryTag = inAppLabel;
            } else if (applicationPurchaseType.equals(purchaseModeSubs)) {
                pendingQueryTag = purchaseModeSubs;
            } else if (applicationPurchaseType.equals(bothLabel)) {
                // In both mode the default selection decides the purchase type
                switch (defaultPurchaseSelection) {
                    case 1, 2, 3, 5 -> pendingQueryTag = purchaseModeSubs;
                    case 4 -> pendingQueryTag = inAppLabel;
                }
            }
        }
    }

    /**
     * Undoes playButtonAnimation. The button text is restored only when ctaText and mainLayout
     * exist and a festival is active. In every other case the card is hidden instead, and the
     * loading animation is then handled whatever branch was taken.
     */
    public final void resetButton() {
        if (ctaText!=null && mainLayout!=null &&
                isFestivalActive) {
            ctaText.setText(defaultTitleText);
            ctaText.setGravity(Gravity.CENTER);
        } else {
            if (cardView!=null) cardView.setVisibility(View.GONE);
        }
        if (loadingAnimation!=null){
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Fills an analytics event from the purchase and device state. The helper is created lazily
     * and reused, so a field skipped on this call keeps the value from an earlier call. The app ID
     * is always set to 2, and each optional field is set only when its source is present and
     * non-empty.
     */
    public final void fillPurchaseData(PurchaseResponse purchaseInfo) {
        String purchaseId = purchaseInfo.getPurchaseID();

        if (analyticsHelper == null) {
            analyticsHelper = new UpdateUserPreferencesInfo();
        }

        analyticsHelper.setAppId(2);

        // -1 is treated as "no user", and the user ID is then left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            analyticsHelper.setUserId(AppPreferences.getInstance().getUserId());
        }
        // Presence is checked on DeviceInfo3, while emptiness is checked through BundleUtils2
        // flags. Both must pass.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryEmpty()) {
            analyticsHelper.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageEmpty()) {
            analyticsHelper.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        if (purchaseInfo.getPurchaseID() != null) {
            analyticsHelper.setPurchasePlan(purchaseInfo.getPurchaseID());
        }

        // The purchase time is formatted by Logger2, and a null or empty result leaves the date
        // unset.
        String purchaseDate = Logger2.formatDate(purchaseInfo.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            analyticsHelper.setPurchaseDate(purchaseDate);
        }
        analyticsHelper.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        String deviceType = DeviceInfo3.getInstance().getDeviceType();

        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            analyticsHelper.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionEmpty()) {
            analyticsHelper.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }
        // The UUID is written only when the BundleUtils2 flag says it is present.
        if (!BundleUtils2.isDeviceUuidEmpty()) {
            analyticsHelper.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }

    }

    /**
     * Puts the button into its busy state: white text set to contactMessage, with the loading
     * animation started through its own method. resetButton is the counterpart.
     */
    public final void playButtonAnimation() {
        if (ctaText!=null){
            ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
            ctaText.setText(contactMessage);
        }
        if (loadingAnimation!=null){
            loadingAnimation.playAnimation();
        }

    }

    /**
     * Fills the monthly price labels and, for plan slot 5 only, the banner and savings labels. If
     * any of the four labels is missing, it returns before changing anything. Any exception, such
     * as a bad format pattern, is logged and ignored.
     */
    public final void updateFestivalPrices() {
        try {
            if (bannerLabel == null || monthlySavings == null || cardLabel == null || monthlyLabel == null) {
                return;
            }

            // Common monthly price label
            if (!isPurchaseOfferVisible() && BillingManager.getInstance().isBillingConnected()) {
                cardLabel.setText(discountedPriceText);
                monthlyLabel.setText(String.format(appSubsDescriptionMonthlyPrice, discountedPriceText));
            } else {
                cardLabel.setText(activeMonthlyPurchaseAmount);
                monthlyLabel.setText(String.format(appSubsDescriptionMonthlyPrice, activeMonthlyPurchaseAmount));
            }

            // activePlanTag is compared with getPlanSku(5), so the banner and savings labels
            // appear only when the active plan is the slot-5 product. For any other plan they are
            // hidden.
            if (activePlanTag.equals(getPlanSku(5))) {
                bannerLabel.setVisibility(View.VISIBLE);
                monthlySavings.setVisibility(View.VISIBLE);

                monthlySavings.setText(String.format(activeOneMonthOffLabel, activeDefaultMonthOffer));

                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isBillingConnected()) {
                    // The currency symbol is appended after the amount, so "3" with symbol "€"
                    // shows "3€".
                    bannerLabel.setText(proBadgeText + currencySymbol);
                } else {
                    bannerLabel.setText(activePerWeeklyOfMonth + currencySymbol);
                }

            } else {
                bannerLabel.setVisibility(View.GONE);
                monthlySavings.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the call-to-action text. Slot 3 with the offer visible gets the trial text, and every
     * other case gets continueButtonText. The text is white in both cases.
     */
    public final void updatePriceLabels() {

        if (ctaText != null) {
            if (selectedPlanIndex == 3 && isPurchaseOfferVisible()) {
                if (ctaText!=null){
                    ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    // The configured trial text is trimmed before use. A blank value such as "   "
                    // falls back to the try_it_free string resource.
                    ctaText.setText(ApiConstants.freeTrialText.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.freeTrialText.trim());
                }
            } else {
                if (ctaText!=null){
                    ctaText.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    ctaText.setText(continueButtonText);
                }
            }
        }
    }

    /**
     * Reloads active purchases and maps the owned product onto the paywall. An empty ID marks
     * isFestivalPro and stops. Otherwise configured IDs are compared in a fixed order and the
     * first match wins. Each match sets pendingQueryTag, a slot index, and the field for that
     * slot: 5 uses planSku5, 1 uses currentPlanId, 2 uses currentPriceTier and 3 uses bundlePrice.
     * It then refreshes the paywall and returns.
     */
    public final void handleSelection() {
        loadActivePurchases();
        String activePurchaseId = getActivePurchaseId();

        // Set selected Plan from purchase id
        if (!activePurchaseId.isEmpty()) {
            isFestivalPro = false;
        } else {
            isFestivalPro = true;
            return;
        }

        // An owned one-time product switches to in-app mode. The plan views are reset, the card
        // and badge are hidden, and consumeLayout is shown instead of the plan selection.
        if ((activeAdFreePurchaseId.equals(activePurchaseId))) {
            currentSubscriptionId = activeAdFreePurchaseId;
            pendingQueryTag = inAppLabel;

            resetPlanViews();

            collectVisibleFragments();

            setupInAppViews();


            // Parsing the stored purchase detail can throw on malformed JSON. The error is logged
            // and the method carries on.
            try {
                PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        new TypeHolder<>(PurchaseInfo.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            String hdrTxt = ApiConstants.BASE_URL;

            if (cardView!=null) cardView.setVisibility(View.GONE);
            if (badgeImage!=null) badgeImage.setVisibility(View.GONE);
            if (consumeLayout!=null) consumeLayout.setVisibility(View.VISIBLE);

            return;
        }

        // A second one-time product ID, handled exactly like the one above.
        if (currentPlanId2.equals(activePurchaseId)) {
            pendingQueryTag = inAppLabel;
            currentSubscriptionId = currentPlanId2;

            resetPlanViews();

            collectVisibleFragments();

            setupInAppViews();


            try {
                PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        new TypeHolder<>(PurchaseInfo.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            String hdrTxt = ApiConstants.BASE_URL;

            if (cardView!=null) cardView.setVisibility(View.GONE);
            if (badgeImage!=null) badgeImage.setVisibility(View.GONE);
            if (consumeLayout!=null) consumeLayout.setVisibility(View.VISIBLE);

            return;
        }

        // Weekly and festival-subscription IDs map to slot 5. Here updatePriceDetails runs before
        // refreshPaywall.
        if (activeWeeklyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activeWeeklyPurchaseId;
            selectedPlanIndex = 5;
            updatePriceDetails();
            refreshPaywall();
            return;
        }

        if (festivalSubsId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = festivalSubsId;
            selectedPlanIndex = 5;
            updatePriceDetails();
            refreshPaywall();
            return;
        }

        // Monthly-type IDs map to slot 1 and are stored in currentPlanId.
        if (activeMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activeMonthlyPurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (freeYearlyId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = freeYearlyId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        // Six-month-type IDs map to slot 2 and are stored in currentPriceTier.
        if (activeSixMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activeSixMonthlyPurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (lifetimePlanId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = lifetimePlanId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }


        // Twelve-month and lifetime-type IDs map to slot 3 and are stored in bundlePrice.
        if (activeTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activeTwelveMonthlyPurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (festivalProId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = festivalProId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (lifetimeOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = lifetimeOfferId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        // The remaining configured IDs follow the same mapping: trial, discount-yearly and
        // annual-offer IDs go to slot 1, the subscription key and discount label go to slot 2, and
        // the bundle and discount-lifetime IDs go to slot 3.
        if (freeTrialId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = freeTrialId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (discountYearlyId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = discountYearlyId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (activeSubscriptionKey.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activeSubscriptionKey;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (discountLabel.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = discountLabel;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (bundleId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = bundleId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (discountLifetimeId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = discountLifetimeId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (annualOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = annualOfferId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (cachedPrice.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = cachedPrice;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (bundleOfferId.equals(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = bundleOfferId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        // Generic ID checks
        if (isSubscriptionId(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activePurchaseId;
            selectedPlanIndex = 5;
            refreshPaywall();
            updatePriceDetails();
            return;
        }

        if (isInAppProduct(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activePurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (isConsumable(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activePurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        if (isLifetime(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activePurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
            return;
        }

        if (isExpired(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            planSku5 = activePurchaseId;
            selectedPlanIndex = 5;
            refreshPaywall();
            updatePriceDetails();
            return;
        }

        if (isPromo(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPlanId = activePurchaseId;
            selectedPlanIndex = 1;
            refreshPaywall();
            return;
        }

        if (isPurchased(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            currentPriceTier = activePurchaseId;
            selectedPlanIndex = 2;
            refreshPaywall();
            return;
        }

        // Last check. If nothing has matched by here, the method ends with only isFestivalPro
        // cleared and the purchases reloaded, and no slot or tag is changed.
        if (isPending(activePurchaseId)) {
            pendingQueryTag = purchaseModeSubs;
            bundlePrice = activePurchaseId;
            selectedPlanIndex = 3;
            refreshPaywall();
        }
    }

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
    /**
     * Acts as click listener, purchase listener and billing callback at once; onValidationResult is
     * overridden from one of these interfaces and is where billing results enter this class.
     */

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
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView date1;
    public TextView date2;
    public TextView date3;
    public TextView noCommitTagLineText;
    public ImageView benefitIcon;
    public LinearLayout planListLayout;
    public LinearLayout cancelLayout;
    public LinearLayout contactLayout;
    public TextView expiryText;
    public TextView footerText2;
    public TextView renewalText;
    public FilePicker billingHelper;
    public TextView subtitleText;
    public LinearLayout contentLayout;
    public TextView labelText;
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
    /**
     * Regular and offer per-unit prices for the three priced plans; each is shown wrapped in
     * parentheses together with its matching unit suffix.
     */
    public String twelveMonthUnitPrice = "";
    public String subs5UnitPrice = "";
    public String subsUnitPrice = "";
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
            if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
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

                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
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
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                    perMonthPriceTwelveMonthText.setText("(" + subsOfferUnitPrice + subsUnitSuffix + ")");
                } else {
                    perMonthPriceTwelveMonthText.setText("(" + subsUnitPrice + subsUnitSuffix + ")");
                }

                subtitleText.setText(String.format(trialFormat, trialDaysText));
                selectedUnitPriceText = "(" + subsUnitPrice + subsUnitSuffix + ")";

            } else if (selectedSku.equals(purchaseSubsSKU5)) {
                perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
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
                    SubscriptionInfo purchaseDetails;
                    try {
                        // Deserializes the stored verified JSON into SubscriptionInfo using a type
                        // token; any parse failure leaves purchaseDetails null.
                        Gson parser = JsonUtils.getInstance();
                        String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        purchaseDetails = (SubscriptionInfo) parser.fromJson(json, SubscriptionInfo.class);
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
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                    PurchaseInfo buyItem = null;
                    try {
                        Gson parser = JsonUtils.getInstance();
                        String json = AppPreferences.getInstance().getPurchasedDetail();
                        buyItem = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Only a purchase holding at least one non-empty product string gives an order
                    // id; the first such product ends the loop.
                    if (buyItem != null && GsonProvider.countProducts(buyItem) > 0) {
                        Iterator iterator = BundleUtils2.getProductIds(buyItem);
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

            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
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

                if (buyItem != null && GsonProvider.countProducts(buyItem) > 0) {
                    Iterator iterator = BundleUtils2.getProductIds(buyItem);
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

            SubscriptionInfo info = null;

            try {
                // info stays null when no verified details are stored or when parsing fails; every
                // later use of info checks for null.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    Gson parser = JsonUtils.getInstance();
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    info = (SubscriptionInfo) parser.fromJson(json, SubscriptionInfo.class);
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

                NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo event = this.analyticsHelper;
                if (event != null) {
                    event.toString();
                }
                volleyOwner.submitWhenIdle(this.analyticsHelper, ThreadMode.BACKGROUND);
            }

            // The restore toast shows even when info is null; analytics are sent only when details
            // exist.
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showToast(activity, restoreSuccessMessage);
                if (info != null) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    purchaseInfo.setPurchaseID(info.getPurchaseId());
                    fillPurchaseData(purchaseInfo);

                    NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo event = this.analyticsHelper;
                    if (event != null) {
                        event.toString();
                    }
                    volleyOwner.submitWhenIdle(this.analyticsHelper, ThreadMode.BACKGROUND);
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

        String triggerPurchaseSku = BillingManager.getInstance().getInAppSku();

        if (type == 1) {
            // Same offer rule as updatePlanLabels: the offer list is used only when nothing is
            // bought yet and an offer is active.
            if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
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

    /*
     * Bottom-sheet paywall that lets the user pick a weekly, monthly, six-month or twelve-month
     * subscription or a one-time purchase, starts the purchase, and reacts to billing callbacks.
     * onAttach reads a JSON paywall config into eventLogger, choosing the marketplace or regular
     * source from the fragment arguments, then prepares the plan views. onClick turns each tapped row
     * into a selectedPlanIndex and a pendingQueryTag (subscription or in-app), restyles the cards, and
     * posts purchaseController on mainHandler after a delay. Billing results come in through the
     * listener callbacks: onPurchaseUpdated moves work to the UI thread, and onPurchaseCompleted
     * stores the purchase, switches the layout and logs one success event. The many String fields hold
     * plan ids, price texts and format patterns that the pricing and logging code reads.
     */

    public RelativeLayout headerLayout;
    public CardView monthlyCard;
    public RelativeLayout monthlyLayout;
    public CardView sixMonthCard;
    public CardView lifetimeCard;
    public RelativeLayout lifetimeLayout;
    public CardView monthlyCard2;
    public RelativeLayout monthlyBadgeContainer;
    public CardView footnoteCard;
    public TextView featureTwoDetailText;
    public TextView stageTwoOptionText;
    public TextView trialInfoText;
    public TextView offerTimerText;
    public TextView successTitleText;
    public LinearLayout legalLayout;
    public LinearLayout extraActionRow;
    public LinearLayout monthlyLayout2;
    public TextView sixMonthPriceText;
    public ShapeableImageView avatarImage;
    public LinearLayout topLayout;
    public LinearLayout footnoteLayout;
    public TextView footnoteText;
    public TextView mostPopularText;
    public TextView linkText;
    public TextView lifetimeText;
    public TextView errorText;
    public TextView cancelAnyTimeText;
    public String metaOffersTwelveMonthlyPurchaseId = "";
    public String activePerSixMonthOfTwelveMonthly = "";
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList productPrices = new ArrayList<>();
    public final ArrayList productDetails = new ArrayList<>();
    public String activeLifeTimeOffLabel = "";
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String sixMonthlyPlanId = "";
    public String yearlyPlanId = "";
    public String buttonText = "";
    public String weeklyPriceText = "";
    public String monthlyPriceText = "";
    public String sixMonthlyPriceText = "";
    public String yearlyPriceText = "";
    public String perWeekPriceText = "";
    public String perMonthPriceText = "";
    public String trialTitleText = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public String savingsLabelText = "";
    public String activeDefaultLifeTimeOffer = "";
    public String legalMessage = "";
    public String faqLink = "";
    public String benefitsMessage = "";
    public String privacyPolicyLink = "";
    public String footnoteMessage = "";
    /**
     * One-shot gate for purchase taps. A tap changes the selection or starts a purchase only while
     * this is true, and it clears it at once, so repeated taps before it is set again only repost
     * purchaseController.
     */
    public boolean isAutoRenew = true;
    /**
     * Used as the postDelayed delay in milliseconds for the four plan rows: 1000 after
     * subscription management was opened, otherwise 0. A repeat tap on the already-selected plan
     * keeps the previous value.
     */
    public int retryAttempts = 0;
    /**
     * Base amount that updateInAppPrice multiplies by a per-plan factor to get the reference price
     * for the discount percentage.
     */
    public long lastPurchaseTime = 0L;
    public String festivalTitle = "";
    public boolean isFestivalActive2 = false;
    public boolean isFestivalOffline = false;

    /**
     * Runs after a purchase, restore or sync result. Purchase JSON and the ad-free flags are saved
     * first, so they are stored whichever UI branch follows. Signed-in users are handed to token
     * refresh or validation; for others the screen is updated here. The analytics block at the end
     * runs for both branches.
     */
    public final void onPurchaseCompleted(PurchaseInfo purchaseInfo, boolean purchaseVerification, SyncTrigger requestId) {
        // The loading state is shown only when the purchase offer is not visible and avatarImage
        // is bound.
        if (!isPurchaseOfferVisible()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                showLoading();
            }
        }
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getGson().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().applyAdFreeState(true);


        // The trial product is saved only when a yearly trial id is stored, meaning non-null and
        // non-empty.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().saveTrialProduct(activity, AppPreferences.getInstance().getYearlyTrialId());
        }


        Objects.toString(requestId);
        // For signed-in users, the four request kinds started from this screen (restore, in-app,
        // subscription, consume) trigger a token refresh. Any other request id goes straight to
        // validateSubscription, the same path onSyncFinished uses.
        if (SignInManager.isSignedInAndEnabled()) {
            if (requestId == SyncTrigger.RESTORE || requestId == SyncTrigger.PURCHASE_IN_APP || requestId == SyncTrigger.PURCHASE_SUBS || requestId == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, requestId);
            } else {
                validateSubscription(requestId);
            }
        } else {
            // For a non-null purchaseInfo, the success dialog appears if the purchase is
            // acknowledged, or if it is unacknowledged but purchaseVerification is true.
            // handlePurchase runs for every non-null purchase, even when no dialog is shown.
            if (purchaseInProgress) {
                if (purchaseInfo != null) {
                    if (purchaseInfo.isAcknowledged()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    } else if (purchaseVerification) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                    onPurchaseInfo(purchaseInfo);
                }
            } else {
                if (autoShowEnabled) {
                    closePaywall();
                }
            }
            // Restore reporting does not depend on purchaseInProgress, so a restore that arrives
            // while a purchase is in progress reaches handlePurchase from both this block and the
            // one above.
            if (requestId == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, footnoteMessage);
                onPurchaseInfo(purchaseInfo);
            }


            if (purchaseInfo != null) {
                purchaseInfo.isAcknowledged();
            }
            // isFestivalPro chooses between handleSelection and loadFestivalImage for the header
            // artwork.
            if (isFestivalPro) handleSelection();
            else {
                loadFestivalImage();
            }
            // A verified purchase switches to the purchased layout: plan lists, features, cards
            // and the badge are hidden and consumeLayout is shown. An unverified result rebuilds
            // the plan screen with fresh prices.
            if (purchaseVerification) {
                resetPlanState();
                hidePlanDetails();
                if (mainLayout != null) mainLayout.setVisibility(View.GONE);
                hideFeatureLayouts();
                if (featureLayout != null) featureLayout.setVisibility(View.GONE);
                hidePlanPanels();
                resetPlanViews();
                String baseUrl = ApiConstants.BASE_URL;
                if (cardView != null) cardView.setVisibility(View.GONE);
                if (badgeImage != null) badgeImage.setVisibility(View.GONE);
                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);

            } else {
                // isFestivalOffline becomes true only when the first product id is non-empty and
                // that product is purchased or pending; in that case the header views are also
                // shown. An id that is neither purchased nor pending leaves it false.
                String variableProductId = getFirstProductId();
                if (variableProductId.isEmpty() || !isPurchased(variableProductId) && !isPending(variableProductId)) {
                    isFestivalOffline = false;
                } else {
                    showHeaderViews();
                    isFestivalOffline = true;
                }
                showPlanSection();
                if (featureLayout != null) featureLayout.setVisibility(View.VISIBLE);
                if (featureLayout != null) featureLayout.setVisibility(View.VISIBLE);
                if (extraLayout != null) extraLayout.setVisibility(View.VISIBLE);
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                refreshPaywall();
            }
        }
        // Only keys with non-empty values are added to the bundle. design_count is always
        // included, as text.
        if (isPurchaseEventSent) {
            isPurchaseEventSent = false;
            Bundle purchaseData = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                purchaseData.putString("purchase_from ", isFrom);
            if (comeFrom != null && !comeFrom.isEmpty())
                purchaseData.putString("is_from", comeFrom);
            if (templateId != null && !templateId.isEmpty())
                purchaseData.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                purchaseData.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                purchaseData.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                purchaseData.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                purchaseData.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                purchaseData.putString("search_text", searchText);
            purchaseData.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

            // A subscription tap reports the id for selectedPlanIndex, an in-app tap reports plan
            // sku 4, and any other tag adds no product id key.
            if (pendingQueryTag.equals(purchaseModeSubs))
                purchaseData.putString("purchase_product_id", getPurchaseProductId());
            else if (pendingQueryTag.equals(inAppLabel)) {
                purchaseData.putString("purchase_product_id", getPlanSku(4));
            }

            if (name != null && !name.isEmpty())
                purchaseData.putString("name", name);

            // The per-source event name is built from comeFrom; for example, a comeFrom of "home"
            // gives "purchase_success_from_home".
            String purchaseEventName = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(purchaseData, purchaseEventName);

            // The shared event name depends on whether the purchase offer is visible, so the two
            // paywall modes are counted apart.
            String commonLog = isPurchaseOfferVisible() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics2.getDefaultInstance().logPurchaseSuccess(purchaseData, commonLog);

            // These three loggers get the raw purchaseInfo rather than the bundle built above.
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }
    }

    /**
     * Sync completion goes through the same validateSubscription path that onPurchaseCompleted
     * uses for signed-in request ids outside the four on-screen kinds.
     */
    @Override
    public final void loadAllPages(SyncTrigger id) {
        validateSubscription(id);
    }

    /**
     * Maps the plan slot to its product id. Slot 5 is looked up through getPlanSku; slots 1 to 3
     * come from fields. Slot 0, the in-app path, and unknown slots return an empty string.
     */
    public final String getPurchaseProductId() {
        String variablePurchaseProductId = "";

        switch (selectedPlanIndex) {
            case 1: {
                variablePurchaseProductId = currentPlanId;
                break;
            }
            case 2: {
                variablePurchaseProductId = currentPriceTier;
                break;
            }
            case 3: {
                variablePurchaseProductId = bundlePrice;
                break;
            }
            case 5: {
                variablePurchaseProductId = getPlanSku(5);
                break;
            }
        }
        return variablePurchaseProductId;
    }

    /**
     * Resets plan state, then gives the footnote card its festival style: a gray border drawable,
     * a 1 dp stroke in festivalTitle's color if one is set, and a festivalName fill if one is set.
     * Card elevation is set to 0. Each color is applied only when its string is non-empty.
     */
    public final void applyCardStyle() {
        resetPlanState();

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (footnoteLayout != null && footnoteCard != null) {
                String borderColor = festivalTitle;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded() && footnoteLayout != null) {
                        // The cast throws if the resource is not a GradientDrawable. The catch
                        // below then leaves the footnote background unchanged, but elevation is
                        // still zeroed afterwards.
                        GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_gray_festival_paywall);
                        if (background != null) {
                            if (borderColor != null && !borderColor.isEmpty()) {
                                // The stroke width is the dpToPx result for 1 dp, truncated to an
                                // int.
                                int width = (int) CoroutineUtils.dpToPx(1f, activity);
                                background.setStroke(width, AppUtils2.parseColorSafe(borderColor));
                            }
                            if (festivalName != null && !festivalName.isEmpty()) {
                                background.setColor(AppUtils2.parseColorSafe(festivalName));
                            }
                        }
                        footnoteLayout.setBackground(background);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                footnoteCard.setCardElevation(0f);
            }
        }

        // Unlike the styling above, this runs even when the fragment is detached.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs PaywallActionRunnable in mode 1 on the activity's UI thread so its view work happens
     * there. Callbacks that arrive after the fragment is detached or the activity is gone are
     * dropped.
     */
    public final void onPurchaseUpdated(SyncTrigger requestParams) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PaywallActionRunnable(this, requestParams, 1));
        }
    }

    /**
     * Releases the shared BillingManager instance when the billing lifecycle ends.
     */
    public final void onBillingRelease() {
        BillingManager.getInstance().resetState();
    }

    /**
     * Puts every plan card back into its unselected look: gray festival border, badge container
     * hidden, elevation 0. Each card group changes only when all of its checked views are bound;
     * for example, the lifetime group also needs bannerLabel, although it does not style it.
     */
    public final void applyDefaultPlanViews() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (mainLayout != null) {
                mainLayout.setVisibility(View.GONE);
            }
            if (monthlyLayout2 != null && monthlyBadgeContainer != null && monthlyCard2 != null) {
                setBorderBackground(monthlyLayout2, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                monthlyBadgeContainer.setVisibility(View.GONE);
                monthlyCard2.setCardElevation(0.0f);
            }
            if (bannerLabel != null && extraActionRow != null && lifetimeLayout != null && lifetimeCard != null) {
                setBorderBackground(extraActionRow, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                lifetimeLayout.setVisibility(View.GONE);
                lifetimeCard.setCardElevation(0.0f);
            }
            if (sixMonthPriceText != null && legalLayout != null && sixMonthCard != null && rowSecondary != null) {
                setBorderBackground(legalLayout, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                rowSecondary.setVisibility(View.GONE);
                sixMonthCard.setCardElevation(0.0f);
            }
            // The twelve-month group also shows headerLayout with the yearly subtitle, so that
            // header stays visible while the other badges are hidden.
            if (perMonthPriceTwelveMonthText != null && bottomLayout != null && monthlyLayout != null && monthlyCard != null && headerLayout != null) {
                setBorderBackground(bottomLayout, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                monthlyLayout.setVisibility(View.GONE);
                monthlyCard.setCardElevation(0.0f);
                headerLayout.setVisibility(View.VISIBLE);
                if (subtitleText != null) {
                    subtitleText.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            if (errorText != null) {
                // The plan label is hidden only when both the HIDE_PLAN_LABEL switch is on and
                // BillingManager reports an existing purchase.
                if (ApiConstants.HIDE_PLAN_LABEL && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity)) {
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
            if (headerLayout != null) {
                headerLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular));
            }
            if (mostPopularText != null) {
                // currentSubscriptionId is read as a color string for the most-popular label.
                mostPopularText.setTextColor(AppUtils2.parseColorSafe(currentSubscriptionId));
            }
            if (cancelAnyTimeText != null) {
                cancelAnyTimeText.setText("Cancel anytime");
            }
        }
    }

    /**
     * Hides the plan list, contact row and cancel row; the verified-purchase branch of
     * onPurchaseCompleted calls it.
     */
    public final void hidePlanPanels() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (contactLayout != null) contactLayout.setVisibility(View.GONE);
        if (cancelLayout != null) cancelLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the one-time price texts. The argument is not a currency: it is prefixed to a caller
     * label that is passed to the price lookup for plan sku 4. With a price, texts use the
     * formatted price; without one, they fall back to raw pattern texts and a default discount
     * label.
     */
    public final void updateInAppPrice(String fallbackCurrency) {
        PriceResult priceInfo = Logger2.getInAppPriceInfo(getPlanSku(4), "PURCHASE_SCREEN_V3", StringHelper.concat(fallbackCurrency, "> updateInAppPriceByCurrency() \n"), activity);
        if (priceInfo != null) {
            String variableInAppPrice = priceInfo.formattedPrice;
            long variableInAppDividend = priceInfo.priceMicros;
            // The reference price is this base times a factor chosen by which plan id
            // activePlanTag matches. For example, a base of 1,000,000 with currentPriceTier active
            // gives 4,000,000, which is compared with priceMicros. The first matching branch wins,
            // and no match leaves the discount at 0.
            long variableInAppDivisor = lastPurchaseTime;

            int discountPercentage = 0;
            if (activePlanTag.equals(getPlanSku(5))) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 130.35724639892578), variableInAppDividend);
            } else if (activePlanTag.equals(currentPlanId)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 24.0), variableInAppDividend);
            } else if (activePlanTag.equals(currentPriceTier)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 4.0), variableInAppDividend);
            } else if (activePlanTag.equals(bundlePrice)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 2.5), variableInAppDividend);
            }
            if(this.discountLabelView!=null){
                // activeLifeTimeOffLabel is a format pattern; the percentage is passed as text
                // with "%" appended, for example "40%".
                this.discountLabelView.setText(String.format(activeLifeTimeOffLabel, discountPercentage + "%"));
            }

            if (footnoteText != null) {
                // The discounted pattern bodyText is used only when the offer view is hidden and
                // BillingManager has discounts enabled; otherwise headlineText is used. The same
                // rule picks the pattern for linkText below.
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                    String text = "once " + Logger2.formatPrice(bodyText,variableInAppPrice);
                    footnoteText.setText(text);
                } else {
                    String text = "once " + Logger2.formatPrice(headlineText,variableInAppPrice);
                    footnoteText.setText(text);
                }
            }

            if (linkText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                    String formattedText = String.format(buttonText, Logger2.formatPrice(bodyText,variableInAppPrice), Locale.getDefault());
                    linkText.setText(formattedText);
                } else {
                    String formattedText = String.format(buttonText, Logger2.formatPrice(headlineText,variableInAppPrice), Locale.getDefault());
                    linkText.setText(formattedText);
                }
            }
        } else {
            // No price is available, so the buy button shows continueButtonText and the price
            // texts use the patterns without a price inserted.
            if (this.featureTwoDetailText != null) {
                this.featureTwoDetailText.setText(continueButtonText);
            }
            if (footnoteText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                    String text = "once " + bodyText;
                    footnoteText.setText(text);
                } else {
                    String text = "once " + headlineText;
                    footnoteText.setText(text);
                }
            }

            if (linkText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                    String formattedText = String.format(buttonText, bodyText, Locale.getDefault());
                    linkText.setText(formattedText);
                } else {
                    String formattedText = String.format(buttonText, headlineText, Locale.getDefault());
                    linkText.setText(formattedText);
                }
            }
            if(this.discountLabelView!=null){
                this.discountLabelView.setText(String.format(activeLifeTimeOffLabel, activeDefaultLifeTimeOffer));
            }
        }
    }

    /**
     * Sets activity first, because every helper call below reads it. The config source depends on
     * the "is_come_from_marketplace" argument. An empty, invalid or unparseable config falls back
     * to setupViews. A valid config calls handleUnlockedPlan only if that source's offer has been
     * neither seen nor dismissed.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        imageLoader = new BitmapPool(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    isMarketplaceFestival = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String jsonConfig = "";
                if (isMarketplaceFestival) {
                    jsonConfig = PlannerHost.getInstance().getMarketplacePaywallConfig();
                } else {
                    jsonConfig = BillingManager.getPaywallConfigJson();
                }

                if (jsonConfig != null && !jsonConfig.isEmpty()) {
                    Gson converter = JsonUtils.getConverter();
                    eventLogger = (FestivalPaywallResponse) converter.fromJson(jsonConfig, new AsyncResult<>(FestivalPaywallResponse.class));

                    // When the config is valid and the offer was already seen or dismissed,
                    // neither setupViews nor handleUnlockedPlan runs; only initPlanDetails
                    // follows.
                    if (!ProManager.getInstance().isConfigValid(eventLogger)) {
                        applyPaywallColors();
                    } else if (isMarketplaceFestival
                            ? !AppUtils2.marketplaceOfferSeen && !AppUtils2.marketplaceOfferDismissed
                            : !AppUtils2.paywallOfferSeen && !AppUtils2.paywallOfferDismissed) {
                        handleUnlockedPlan();
                    }
                } else {
                    applyPaywallColors();
                }

                loadPaywallConfig();
            }
        } catch (Throwable th) {
            // A parse or view error still leaves a usable screen through setupViews, with
            // eventLogger still holding its previous value.
            th.printStackTrace();
            applyPaywallColors();
        }
        // super.onAttach runs after the config work, and the two singleton inits run on every
        // attach, whatever the outcome above.
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    /**
     * Every click, including close and the links, is tracked before dispatch. Link rows open a
     * configured URL and show a toast when no app can handle it.
     */
    @Override
    public final void onClick(View view) {
        trackPaywallClick();
        switch (view.getId()) {
            case R.id.btnClose: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    closePaywall();
                }
                break;
            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, benefitsMessage);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // The four plan rows share this pattern. With the gate open they close it, mark the
            // tap as a subscription, and, for a different plan, restyle, refresh and choose the
            // delay. For example, tapping weekly from slot 0 with a stale subscription sets slot
            // 5, opens management and runs purchaseController 1000 ms later.
            case R.id.layParentWeek: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 5) {
                        selectedPlanIndex = 5;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                // Posted even when the gate was already closed, so a second tap reposts
                // purchaseController with the last delay.
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            case R.id.layParentOneMonth: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 1) {
                        selectedPlanIndex = 1;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, privacyPolicyLink);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, legalMessage);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // Logs the tap as an in-app purchase and starts the flow only when isLifetimePlan() is
            // true. purchaseController always follows 800 ms later, whether or not the flow
            // started.
            case R.id.layInAppPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = inAppLabel;
                    logPurchaseClick();
                    if (isLifetimePlan())
                        startPurchaseFlow();
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Clears any subscription choice by returning to slot 0 and the default card look
            // before the purchase starts. isFestivalActive2 is set only when the flow actually
            // starts.
            case R.id.containerOfferPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = inAppLabel;
                    selectedPlanIndex = 0;
                    applyDefaultPlanViews();
                    applyCardStyle();
                    updatePlanSelection();
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        isFestivalActive2 = true;
                        startPurchaseFlow();
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Acts only when isLifetimePlan() reports false at tap time; the selection steps after
            // that match containerOfferPurchase.
            case R.id.containerOneTimePurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    if (!isLifetimePlan()) {
                        pendingQueryTag = inAppLabel;
                        selectedPlanIndex = 0;
                        applyDefaultPlanViews();
                        applyCardStyle();
                        updatePlanSelection();
                        logPurchaseClick();
                        if (isLifetimePlan()) {
                            isFestivalActive2 = true;
                            startPurchaseFlow();
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Opens subscription management directly without changing selectedPlanIndex, then
            // posts purchaseController after 800 ms.
            case R.id.laySubsPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    openSubscriptionManagement();
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }



            case R.id.faq:
            case R.id.SuccessFaq: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, faqLink);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // The restore result returns through onPurchaseCompleted with RESTORE, which shows
            // footnoteMessage for users who are not signed in.
            case R.id.txtViewRestorePurchase: {
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                break;
            }

            // Same as the weekly row, for slot 2.
            case R.id.layParentSixMonths: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 2) {
                        selectedPlanIndex = 2;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            // Same as the weekly row, for slot 3.
            case R.id.layParentTwelveMonths: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 3) {
                        selectedPlanIndex = 3;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }
            case R.id.layBtnConsume: {
                String baseUrl = ApiConstants.BASE_URL;
                break;
            }
        }
    }

    /*
     * Sets up a bottom-sheet dialog fragment for choosing a purchase plan. onCreate reads the caller's
     * arguments, loads purchase IDs, prices, labels and links from resources into fields, picks the
     * bundle price from BillingManager, logs an open event, raises a stored open counter and builds a
     * gradient badge. Only then does it call updateSelectedPlan and setupPlanViews, so those run with
     * every field loaded. The activity field must be assigned before onCreate, since many lookups go
     * through it. onConfigurationChanged changes the layout on tablets only.
     */
    /**
     * All state lives in public fields that hold empty or zero defaults until onCreate fills them.
     * Anything that reads them earlier sees those defaults, not the values loaded from resources.
     */
    /**
     * Built in onCreate only when the context is valid and the fragment is added; otherwise it
     * stays null.
     */
    public GradientDrawable badgeBackground;
    public boolean comeFromStartUp;
    /**
     * True only when the come_from_onboarding argument equals get_started; recomputed in every
     * onCreate.
     */
    public boolean autoShowFreeLifetimeFromOnboarding;
    public String studentAdFreePurchaseId = "";

    public String freeTrialTwelveMonthlyPurchaseId = "";

    public String metaAdFreePurchaseId  = "";

    public String metaWeeklyPurchaseId = "";

    public String metaTwelveMonthlyPurchaseId = "";

    public String studentWeeklyPurchaseId = "";

    public String studentMonthlyPurchaseId = "";

    public String studentSixMonthlyPurchaseId = "";

    public String studentTwelveMonthlyPurchaseId = "";

    public String offersMonthlyPurchaseId = "";

    public String offersSixMonthlyPurchaseId = "";

    public String offersTwelveMonthlyPurchaseId = "";

    public String studentOffersMonthlyPurchaseId = "";

    public String studentOffersSixMonthlyPurchaseId = "";

    public String studentOffersTwelveMonthlyPurchaseId = "";

    public String scholarshipMonthlyPurchaseId = "";

    public String scholarshipSixMonthlyPurchaseId = "";

    public String scholarshipTwelveMonthlyPurchaseId = "";

    /**
     * The inactive ID lists are final, so onCreate clears and refills them in place rather than
     * replacing them.
     */
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveSixMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveTwelveMonthlyPurchaseIds = new ArrayList<>();

    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";

    public String studentWeeklyPurchaseAmount  = "";

    public String studentMonthlyPurchaseAmount = "";

    public String studentSixMonthlyPurchaseAmount = "";

    public String studentTwelveMonthlyPurchaseAmount  = "";

    public String lifeTimeDiscountAmountWithCurrency = "";
    public String studentLifeTimeDiscountAmountWithCurrency = "";

    public String lifeTimeOfferPriceText = "";

    public String activePerMonthOfTwelveMonthly = "";

    public String studentPerWeeklyOfMonth = "";

    public String studentPerWeeklyOfSixMonthly = "";

    public String studentPerWeeklyOfTwelveMonthly = "";

    public String studentPerSixMonthOfTwelveMonthly = "";

    public String studentPerMonthOfTwelveMonthly = "";

    public String studentPerMonthOfSixMonthly = "";

    public String priceCurrency = "";

    public String priceTagPerWeek = "";

    public String priceTagPerMonth = "";

    public String priceTagPerSixMonth = "";

    public String activeDefaultSixMonthOffer = "";

    public String activeDefaultTwelveMonthOffer = "";

    public String appSubsDescription = "";

    public String appSubsDescriptionWeeklyPrice = "";

    public String appSubsDescriptionSixMonthlyPrice = "";

    public String appSubsDescriptionYearlyPrice = "";

    public String manageSubscriptionsButtonText = "";

    public String resubscribeButtonText = "";

    public String termsOfUseLink  = "";
    public String supportLink  = "";

    public String nothingToRestoreText  = "";

    public String restoredSuccessfullyText  = "";

    public String activePlanPrice = "";

    public boolean comeFromFreeTrialSuccess = false;
    public boolean isManageSub = false;

    /**
     * Stays -1 until onCreate. It then holds the stored count read before the increment, not the
     * incremented value.
     */
    public int purchaseScreenOpenCount = -1;



    /**
     * Changes the layout on tablets only; on phones the method does nothing beyond the superclass
     * call. Orientations other than landscape and portrait fall through both branches untouched.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Let the superclass handle the change first, so the adjustments below apply on top of its
        // result.
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape layout adjustments

                if (cardView2 != null) {
                    // The cast assumes the card's parent supplies PercentLayoutParams. Width and
                    // height are fractions of the parent: 0.9 and 0.3 make a card 900 by 300
                    // pixels inside a 1000 by 1000 parent.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.9F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;
                    // Setting the params again makes the view lay itself out with the changed
                    // percentages.
                    cardView2.setLayoutParams(layoutParams);
                }

                // Only when billing is unsupported is the scroll view reset to the top and a
                // follow-up action queued.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (contentScroll != null) {
                        contentScroll.scrollTo(0, 0);
                        // post runs the DelayedViewAction after the current layout pass, so it
                        // acts on the view as placed after the rotation. Action code 4 is the
                        // landscape variant.
                        contentScroll.post(new DelayedViewAction(this, 4));
                    }
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait resets the layout through applyPortraitLayout, where landscape edits
                // cardView2 directly.
                applyPortraitLayout();

                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (contentScroll != null) {
                        contentScroll.scrollTo(0, 0);
                        // Same reset as landscape, but it posts action code 5.
                        contentScroll.post(new DelayedViewAction(this, 5));
                    }
                }
            }
        }
    }



    /**
     * Runs once per creation, including re-creation after a configuration change or process
     * restore. Every field it loads is therefore rebuilt from resources each time, and the open
     * counter and analytics events fire again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Use custom theme
        setStyle(0, com.planner.journal.R.style.BSDStyle);

        // When the saved state carries need_to_call_query_inventory set to true, queryInventory
        // runs at once, even before super.onCreate. A missing key reads as false, so a fresh start
        // skips this.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            queryInventory();
        }

        super.onCreate(savedInstanceState);

        // Captured once here; onConfigurationChanged asks AppPreferences again rather than reading
        // this field.
        isInitialized = AppPreferences.getInstance().isBillingSupported();

        Bundle bundle = getArguments();

        // Without arguments, every argument-backed field keeps its default: empty strings and
        // false flags.
        if (bundle != null) {
            comeFrom = bundle.getString("come_from");

            comeFromOnboarding = bundle.getString("come_from_onboarding");
            comeFromStartUp = bundle.getBoolean("is_come_from_app_start_up");
            comeFromHomeScreen = bundle.getBoolean("is_come_from_home_screen");
            isFrom = bundle.getString("is_from");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");
            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
            comeFromFreeTrialSuccess = bundle.getBoolean("is_come_from_free_trial_success");
            // The explicit false default is the same value getBoolean returns for a missing key.
            isManageSub = bundle.getBoolean("manage_sub",false);

        }
        // This runs before any purchase IDs or prices are loaded below, so showPurchaseDialog sees
        // those fields still empty.
        if (comeFromFreeTrialSuccess) {
            showPurchaseDialog();
        }

        // Only the exact value get_started turns the flag on; any other value, an empty string or
        // null turns it off.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            autoShowFreeLifetimeFromOnboarding = true;
        } else {
            autoShowFreeLifetimeFromOnboarding = false;
        }

       // Formatter for price amounts, capped at two decimals with no minimum: 3.456 formats as
       // 3.46 and 2.0 formats as 2.
       priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);


       appName = getString(com.planner.journal.R.string.app_name);
        // This line and the following lookups that go through activity need activity set before
        // onCreate; the others resolve through the fragment's own getString.
        activeAdFreePurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        metaAdFreePurchaseId = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyPurchaseId = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentAdFreePurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        scholarshipMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each inactive list is cleared before it is filled, so repeated creations do not pile up
        // duplicates.
        inactiveWeeklyPurchaseIds.clear();
        // Any Throwable from the array lookup is printed and swallowed. That list then stays empty
        // and onCreate goes on with the next one.
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        currentSubscriptionId = BillingManager.getInstance().getPrimarySubsSku();
        // The plan ID depends on lastRequestCode, which is 0 unless assigned before onCreate.
        currentPlanId = getPlanId(lastRequestCode);
        currentPriceTier = BillingManager.getInstance().getInAppSkuAlt();
        planSku5 = BillingManager.getInstance().getInAppLifetimeSku();
        // The bundle price comes from BillingManager's public offerBundlePrice field when an offer
        // is visible, and from getBundlePrice otherwise.
        if(isPurchaseOfferVisible()){
            this.bundlePrice = BillingManager.getInstance().getInAppLifetimeSku();
        }else{
            this.bundlePrice = BillingManager.getInstance().getInAppLifetimeSku();
        }
        // activePlanPrice starts as a copy of the chosen bundle price.
        activePlanPrice = this.bundlePrice;
        inAppLabel = activity.getString(com.planner.journal.R.string.INAPP);
        purchaseModeSubs = activity.getString(com.planner.journal.R.string.SUBS);
        bothLabel = activity.getString(com.planner.journal.R.string.BOTH);
        activeLifeTimeOffLabel = getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        activeSixMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        activeOneMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        activeTwelveMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicationPurchaseType = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
        // The resource must hold a plain integer such as 2. Any other text makes Integer.parseInt
        // throw NumberFormatException, and onCreate stops here.
        defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyPurchaseAmount = activity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        studentWeeklyPurchaseAmount = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifeTimeDiscountAmountWithCurrency = getString(com.planner.journal.R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifeTimeDiscountAmountWithCurrency = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        lifeTimeOfferPriceText = getString(com.planner.journal.R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeeklyOfMonth = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        studentPerWeeklyOfMonth = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        priceCurrency = getString(com.planner.journal.R.string.PRICE_CURRENCY);
        activePerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        studentPerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        priceTagPerSixMonth = getString(com.planner.journal.R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);
        priceTagPerWeek = getString(com.planner.journal.R.string.price_tag_per_week);

        activeDefaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        activeDefaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        activeDefaultTwelveMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        activeDefaultLifeTimeOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        appSubsDescription = getString(com.planner.journal.R.string.app_subs_description);
        appSubsDescriptionWeeklyPrice = getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        appSubsDescriptionMonthlyPrice = getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        appSubsDescriptionSixMonthlyPrice = getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        appSubsDescriptionYearlyPrice = getString(com.planner.journal.R.string.app_subs_description_yearly_price);
        queryInventoryFailedMessage = activity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(com.planner.journal.R.string.purchase_restore_try_again);

        continueButtonText = getString(com.planner.journal.R.string.btnContinue);
        manageSubscriptionsButtonText = getString(com.planner.journal.R.string.btnManageSubscriptions);

        resubscribeButtonText = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);
        // The default selection is applied only after it has been parsed above, so
        // selectedPlanIndex starts from the resource value and not from 0.
        selectedPlanIndex = defaultPurchaseSelection;


        restoredSuccessfullyText = getString(com.planner.journal.R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);
        termsOfUseLink = getString(com.planner.journal.R.string.terms_of_use_link);
        privacyPolicyLink = getString(com.planner.journal.R.string.privacy_policy_link);
        faqLink = getString(com.planner.journal.R.string.faq_link);
        supportLink = getString(com.planner.journal.R.string.support_link);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);

        // Builds the analytics parameters. Each argument is added only if it is non-null and
        // non-empty, so missing arguments leave their keys out instead of logging null or blank
        // values.
        Bundle bundle1 = new Bundle();



        if (isFrom != null && !isFrom.isEmpty()) {
            bundle1.putString("purchase_from ", isFrom);
        }



        // The come_from argument is logged under the key is_from, while the is_from argument uses
        // the key written just above.
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle1.putString("is_from", comeFrom);
        }

        if (templateId != null && !templateId.isEmpty()) {
            bundle1.putString("template_id", templateId);
        }

        if (templateName != null && !templateName.isEmpty()) {
            bundle1.putString("template_name", templateName);
        }

        if (categoryName != null && !categoryName.isEmpty()) {
            bundle1.putString("category_name", categoryName);
        }

        if (isPro != null && !isPro.isEmpty()) {
            bundle1.putString("is_pro", isPro);
        }

        if (templateType != null && !templateType.isEmpty()) {
            bundle1.putString("template_type", templateType);
        }

        if (searchText != null && !searchText.isEmpty()) {
            bundle1.putString("search_text", searchText);
        }

        if (name != null && !name.isEmpty()) {
            bundle1.putString("name", name);
        }


        // The design count is logged as text. Concatenating with an empty string turns a count of
        // 12 into the string 12.
        bundle1.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // The event name is built from comeFrom. If comeFrom is home, the name is
        // open_purchase_from_home. If comeFrom is null after the bundle read, Java string
        // concatenation gives open_purchase_from_null.
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "open_purchase_from_" + comeFrom);



        // A second event is always logged with the same parameters, and its name depends on
        // whether an offer is visible.
        if(isPurchaseOfferVisible()){
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "y_t_o_f_common");
        }else{
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "p_o_f_common");
        }

       // Reads the stored counter, then writes back one more. A stored 3 leaves the field at 3 and
       // the preference at 4.
       purchaseScreenOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseScreenOpenCount + 1);

        // The drawable and color lookups run only when the context is valid and the fragment is
        // attached; otherwise badgeBackground stays null.
        if(AppUtils2.isValidContext(activity))
        {
            if (isAdded()) {
                // The cast needs the resource to inflate as a GradientDrawable. It sits outside
                // the try below, so only the color and gradient setup is guarded.
                badgeBackground = (GradientDrawable) ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.border_rect_offer_selection);

                if (badgeBackground != null) {
                    try {
                        // Nine colors are spread evenly along the gradient, at positions 0 through
                        // 8 out of 8. g7 sits at positions 6, 7 and 8, so the last quarter of the
                        // width is solid g7.
                        badgeBackground.setColors(new int[]{
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g1),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g2),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g3),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g4),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g5),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g6),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7)
                        });
                        badgeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        badgeBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }


        }



        // These two calls run last, after the IDs, prices, labels and selectedPlanIndex above are
        // set, so they work from the loaded values rather than the field defaults.
        updateSelectedPlan(true);
        setupPlanViews();




    }

    /*
     * Builds the purchase screen for this fragment: it inflates a tablet or phone paywall layout,
     * binds its views into public fields, adjusts the tablet layout for the current orientation, and
     * sets up a main-thread handler and a PaywallRunnable. onCreateView has to run before any field
     * holding a view is read, because the fields stay null until then. A field also stays null when
     * the inflated layout has no view with that id, which is why some uses are guarded. onDestroy
     * undoes the shared state: it releases the billing and sign-in singletons, clears the
     * paywall-showing flag and then calls clearResources.
     */

    /**
     * These layout groups are filled only in onCreateView. Their names often differ from the ids
     * they are bound to, so look at the findViewById call to see which view a field holds.
     */
    public RelativeLayout sixMonthLayout;
    public RelativeLayout footerLayout;

    public ImageView headerIconImage, monthlyIconImage;
    public LinearLayout rowLayout;
    /**
     * Each label is assigned once in onCreateView and is null if the inflated layout lacks its id.
     */
    public TextView oneMonthActivePlanText, rowDetailText, iLabel, gLabel, fLabel, discountText, gValueLabel, hValueLabel, jValueLabel, badgeText, dLabel, eLabel, fValueLabel;

    public TextView attentionText, attentionFullScreenText, headerSubLabel, faqText;
    public TextView headerLabel, aLabel, rowText, rowSubText, dealText;
    public TextView headerTitleText, bundleTitleText, bundleSubtitleText, bundleDiscountText, cancelNoteText;

    public TextView navLabel, continueText, queryLabel, keyValueLabel, consumeButton;

    public TextView lifetimePriceText, trialPriceText, bundlePriceText;

    /**
     * Plan cards: monthlyCard is bound to the twelve-month card, lifetimeCard to the one-month
     * card and monthlyCard2 to the weekly card.
     */
    public CardView infoCard, bannerCard;

    /**
     * Root of whichever layout was inflated and the value onCreateView returns; every lookup below
     * runs against it.
     */
    public View overlayView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tablets and phones get different layout files, so the same id may exist in one and not
        // the other.
        if (ContextUtils.isTablet(activity)) {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2, container, false);
        } else {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_v2, container, false);
            View root = overlayView;
            View close = root.findViewById(R.id.btnClose);
            View bottom = root.findViewById(R.id.bottomView);
            // Only the phone layout passes the close button and bottom view to
            // ContinuationUtils.applyInsets; the tablet branch skips this step.
            ContinuationUtils.applyInsets(close, bottom);
        }

        benefitIcon = overlayView.findViewById(R.id.ivBestApp);
        contentScroll = overlayView.findViewById(R.id.scrollView);

        // The price labels' field names do not follow their ids: headerLabel holds the six-month
        // full price, and cardLabel holds the one-month full price.
        headerLabel = overlayView.findViewById(R.id.txtSixMonthFullPrice);
        featureOneText = overlayView.findViewById(R.id.txtTwelveMonthFullPrice);
        cardLabel = overlayView.findViewById(R.id.txtOneMonthFullPrice);
        bannerLabel = overlayView.findViewById(R.id.txtOneMonthPrice);
        aLabel = overlayView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonthText = overlayView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        // Weekly-plan views, followed by the parent and main containers for the twelve-, six- and
        // one-month plans.
        headerContainer = overlayView.findViewById(R.id.layParentWeek);
        headerText = overlayView.findViewById(R.id.txtWeeklyPriceDetails);
        jValueLabel = overlayView.findViewById(R.id.txtWeekHeader);
        badgeText = overlayView.findViewById(R.id.txtWeekFullPrice);
        monthlyBadgeContainer = overlayView.findViewById(R.id.layWeekActivePlan);
        festivalLayout = overlayView.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = overlayView.findViewById(R.id.layParentOneMonth);
        sixMonthLayout = overlayView.findViewById(R.id.layParentSixMonths);
        monthlyLayout2 = overlayView.findViewById(R.id.layWeekMain);
        bottomLayout = overlayView.findViewById(R.id.layTwelveMain);
        extraActionRow = overlayView.findViewById(R.id.laySixMain);
        legalLayout = overlayView.findViewById(R.id.layOneMain);

        gValueLabel = overlayView.findViewById(R.id.txtOneMonthHeader);
        hValueLabel = overlayView.findViewById(R.id.txtSixMonthHeader);
        discountText = overlayView.findViewById(R.id.txtTwelveMonthHeader);

        // Purchase buttons and their containers. featureTwoDetailText is the in-app purchase
        // button and ctaText is the subscription button.
        extraLayout = overlayView.findViewById(R.id.containerSubPurchase);
        featureTwoDetailText = overlayView.findViewById(R.id.btnInAppPurchase);
        consumeButton = overlayView.findViewById(R.id.btnConsume);
        ctaText = overlayView.findViewById(R.id.btnSubsPurchase);
        planListLayout = overlayView.findViewById(R.id.viewAllPurchase);
        headerImage = overlayView.findViewById(R.id.imgHeaderImage);
        fLabel = overlayView.findViewById(R.id.txtOneTimeHeader);

        // Taglines and offer badges for the lifetime, one-year and limited-time offers.
        gLabel = overlayView.findViewById(R.id.txtLifeTimeTagline);
        subtitleText = overlayView.findViewById(R.id.txtOneYearTagline);
        bannerCard = overlayView.findViewById(R.id.cardOneTimeOfferBadge);
        iLabel = overlayView.findViewById(R.id.txtLifeTimeOfferLabel);
        expiryText = overlayView.findViewById(R.id.txtTwelveMonthOfferLabel);
        labelText = overlayView.findViewById(R.id.txtLimitedTimeOffer);
        mostPopularText = overlayView.findViewById(R.id.txtMostPopular);
        infoCard = overlayView.findViewById(R.id.cardLimitedTimeOffer);
        headerLayout = overlayView.findViewById(R.id.cardMostPopular);
        label = overlayView.findViewById(R.id.txtSixMonthOfferLabel);
        monthlySavings = overlayView.findViewById(R.id.txtOneMonthOfferLabel);
        errorText = overlayView.findViewById(R.id.txtFreeTrialDetails);

        // When isPurchaseOfferVisible returns false, the free-trial details are hidden with GONE
        // so they take no space. The null check covers a layout without that view.
        if (!isPurchaseOfferVisible() && errorText != null) {
            errorText.setVisibility(View.GONE);
        }

        // Row shown for the twelve-month plan with a free trial: its container, original price and
        // full price.
        rowLayout = overlayView.findViewById(R.id.llTwelveMonthForFreeTrial);
        rowDetailText = overlayView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        amountText = overlayView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        monthlyCard = overlayView.findViewById(R.id.cardTwelveMonth);
        sixMonthCard = overlayView.findViewById(R.id.cardSixMonth);
        lifetimeCard = overlayView.findViewById(R.id.cardOneMonth);
        monthlyCard2 = overlayView.findViewById(R.id.cardOneWeek);
        bundleCard = overlayView.findViewById(R.id.cardOneTime);

        // The loading animation and the button containers for consume, subscription and in-app
        // purchase.
        loadingAnimation = overlayView.findViewById(R.id.subAnimationView);
        consumeLayout = overlayView.findViewById(R.id.layBtnConsume);
        mainLayout = overlayView.findViewById(R.id.laySubsPurchase);
        closeLayout = overlayView.findViewById(R.id.layInAppPurchase);
        featureLayout = overlayView.findViewById(R.id.containerSubsDetails);
        // Uses the same btnClose id as the view given to applyInsets on phones, so both point at
        // one view.
        avatarImage = overlayView.findViewById(R.id.btnClose);
        cardView = overlayView.findViewById(R.id.cardPurchase);
        badgeImage = overlayView.findViewById(R.id.viewBlur);
        fValueLabel = overlayView.findViewById(R.id.txtTwelveMonthPriceDetails);
        eLabel = overlayView.findViewById(R.id.txtSixMonthlyPriceDetails);
        dLabel = overlayView.findViewById(R.id.txtMonthlyPriceDetails);
        dealText = overlayView.findViewById(R.id.txtSubsDescription);
        contactLayout = overlayView.findViewById(R.id.layFeature);
        cancelLayout = overlayView.findViewById(R.id.relativeWhiteSimmerBg);
        // Links to the terms of use, privacy policy, FAQ and support. The txtSuccess and Success
        // ids are the copies of these links on the purchase-success view.
        bundleTitleText = overlayView.findViewById(R.id.txtViewTermsOfUseLink);
        bundleSubtitleText = overlayView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = overlayView.findViewById(R.id.faq);
        navLabel = overlayView.findViewById(R.id.txtSuccessTermsOfUseLink);
        continueText = overlayView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        promoText = overlayView.findViewById(R.id.SuccessFaq);
        queryLabel = overlayView.findViewById(R.id.SuccessSupport);
        keyValueLabel = overlayView.findViewById(R.id.support);
        // Restore-purchase text, the success title and two attention texts, one for the normal
        // view and one for the full-screen view.
        noCommitTagLineText = overlayView.findViewById(R.id.txtViewNoCommitTagLine);
        footerText = overlayView.findViewById(R.id.txtViewRestorePurchase);
        contentView = overlayView.findViewById(R.id.viewRestore);
        headerSubLabel = overlayView.findViewById(R.id.purchaseSuccessTitle);
        attentionText = overlayView.findViewById(R.id.attention);
        attentionFullScreenText = overlayView.findViewById(R.id.attention_full_screen);
        footnoteLayout = overlayView.findViewById(R.id.linearBorderLayOneTime);
        dealLayout = overlayView.findViewById(R.id.laySuccessOneTimePurchased);
        contentLayout = overlayView.findViewById(R.id.layPurchase);
        errorLayout = overlayView.findViewById(R.id.containerLinkClick);
        // Views for the one-time purchase: its discount price text, offer price, container and the
        // offer purchase container.
        footnoteText = overlayView.findViewById(R.id.txtOneTimeDiscountPriceText);
        linkText = overlayView.findViewById(R.id.offerTextPrice);
        oneTimePurchaseContainer = overlayView.findViewById(R.id.containerOneTimePurchase);

        bottomLayout2 = overlayView.findViewById(R.id.containerOfferPurchase);

        // Each plan has a layout and text that mark it as the active plan.
        cancelAnyTimeLayout = overlayView.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = overlayView.findViewById(R.id.txtViewCancelAnyTime);
        lifetimeLayout = overlayView.findViewById(R.id.layOneMonthActivePlan);
        rowSecondary = overlayView.findViewById(R.id.laySixMonthActivePlan);
        monthlyLayout = overlayView.findViewById(R.id.layTwelveMonthActivePlan);
        rowText = overlayView.findViewById(R.id.txtTwelveMonthActivePlan);
        rowSubText = overlayView.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthActivePlanText = overlayView.findViewById(R.id.txtOneMonthActivePlan);
        headerTitleText = overlayView.findViewById(R.id.txtWeekActivePlan);
        bannerLayout = overlayView.findViewById(R.id.layOneMonthOfferLabel);
        footerLayout = overlayView.findViewById(R.id.mainParentLayout);
        benefitsLayout = overlayView.findViewById(R.id.linearRatingView);

        // Card that the tablet landscape branch below resizes.
        cardView2 = overlayView.findViewById(R.id.layContainer);
        benefitsLayout = overlayView.findViewById(R.id.linearRatingView);

        // Three testimonial slots, indexed 1 to 3 by their ids. Each slot has a profile image,
        // user name, country, feedback text, feedback title and date. The field names do not all
        // follow this scheme: lifetimePriceText, trialPriceText and bundlePriceText hold the user
        // names, and bundleDiscountText holds the first country.
        headerIconImage = overlayView.findViewById(R.id.imgUserProfile_1);
        monthlyIconImage = overlayView.findViewById(R.id.imgUserProfile_2);
        userImage3 = overlayView.findViewById(R.id.imgUserProfile_3);

        lifetimePriceText = overlayView.findViewById(R.id.txtUserName_1);
        trialPriceText = overlayView.findViewById(R.id.txtUserName_2);
        bundlePriceText = overlayView.findViewById(R.id.txtUserName_3);

        bundleDiscountText = overlayView.findViewById(R.id.txtCountryName_1);
        country2 = overlayView.findViewById(R.id.txtCountryName_2);
        country3 = overlayView.findViewById(R.id.txtCountryName_3);

        desc1 = overlayView.findViewById(R.id.txtUserFeedback_1);
        desc2 = overlayView.findViewById(R.id.txtUserFeedback_2);
        cancelNoteText = overlayView.findViewById(R.id.txtUserFeedback_3);

        title1 = overlayView.findViewById(R.id.txtUserFeedbackTitle_1);
        renewalText = overlayView.findViewById(R.id.txtUserFeedbackTitle_2);
        footerText2 = overlayView.findViewById(R.id.txtUserFeedbackTitle_3);

        date1 = overlayView.findViewById(R.id.txtUserFeedbackDate_1);
        date2 = overlayView.findViewById(R.id.txtUserFeedbackDate_2);
        date3 = overlayView.findViewById(R.id.txtUserFeedbackDate_3);

        // The same tablet check as above, so this only runs when the tablet layout was inflated.
        if (ContextUtils.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape on tablets the card is resized through its layout params
                if (cardView2 != null) {
                    // The cast expects cardView2's parent to supply ConstraintLayoutParams. The
                    // card is then sized to 90% of the available width and 30% of the height.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    params.matchConstraintPercentWidth = 0.9f;
                    params.matchConstraintPercentHeight = 0.3f;
                    // Setting the params again is what applies the changed percentages, since
                    // editing the object alone does not lay the card out again.
                    cardView2.setLayoutParams(params);
                }
            } else {
                // In tablet portrait, resizing is left to adjustTabletPortraitLayout instead of
                // these percentages.
                adjustTabletPortraitLayout();
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        purchaseController = new PaywallRunnable(this, 0);

        if (isPurchaseOfferVisible() && avatarImage != null) {
            // INVISIBLE hides the close button but keeps its space, so the header does not shift
            // while the offer is visible, unlike the GONE used for the free-trial text.
            avatarImage.setVisibility(View.INVISIBLE);
        }

        return overlayView;
    }

    @Override
    public final void onDestroy() {
        // The base class teardown runs first, and this fragment's shared state is released after
        // it.
        super.onDestroy();
        // Releases the BillingManager singleton, so any later purchase flow must obtain billing
        // state again.
        BillingManager.getInstance().resetState();
        SignInManager.getInstance().reset();
        // Static flag, so clearing it here makes the paywall read as not showing everywhere
        // ProManager.isShowing is checked once this fragment is destroyed.
        ProManager.isShowing = false;
        // Runs last, after the singletons are released and the flag is cleared.
        clearResources();
    }

    /*
     * A paywall shown as a bottom sheet that connects its lifecycle callbacks to a shared billing
     * singleton and styles the dialog window's system bars. On resume it registers itself and its host
     * activity with BillingManager. It then either refreshes purchases from product details already
     * loaded, or clears the local inventory and reloads products. After that it consumes a global
     * loading flag by dismissing itself and syncing purchase status. On start it picks bar colours and
     * flags by API level, sets keyboard resizing, and chooses bar icon appearance from the theme. On
     * view destruction it detaches listeners, empties containers and nulls every view field, so those
     * fields are usable only while the view exists.
     */
    /**
     * The three listener roles tie this fragment to the rest of the flow: onResume installs this
     * instance as BillingManager's listener, so billing results come back here while it is registered.
     */
    /**
     * Bundle key written by onSaveInstanceState each time the fragment's state is saved.
     */
    private static final String NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";
    public TextView bundleSubtitle;
    public TextView head;
    public TextView cancelLabel;
    public TextView upgradeView;
    public RelativeLayout threeMonthLayout;
    public LinearLayout planList;
    public LinearLayout dealLayout1;
    /**
     * May be null; onResume checks it before calling isFirstLogin, and no other method here uses
     * it.
     */
    public NetworkHelper networkHelper;
    public String offerTag = "";

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is always true whatever the current state, so a bundle saved from any instance
        // carries the flag set.
        outState.putBoolean(NEED_TO_CALL_QUERY_INVENTORY, true);
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first. Each block below clears click listeners before dropping the
        // reference, so a view still held by the hierarchy can no longer call back into this
        // fragment.
        super.onDestroyView();

        // Release listeners and view references
        if (avatarImage != null) {
            avatarImage.setOnClickListener(null);
            avatarImage = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (badgeImage != null) {
            badgeImage = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(null);
            bottomLayout = null;
        }

        if (extraActionRow != null) {
            extraActionRow.setOnClickListener(null);
            extraActionRow = null;
        }

        if (legalLayout != null) {
            legalLayout.setOnClickListener(null);
            legalLayout = null;
        }

        if (monthlyLayout2 != null) {
            // removeAllViews detaches the children before the field is nulled, because once the
            // field is null there is no handle left here to empty the container; the null guard
            // lets this run even for views that were never bound.
            monthlyLayout2.removeAllViews();
            monthlyLayout2 = null;
        }
        if (contentScroll != null) {
            contentScroll.removeAllViews();
            contentScroll = null;
        }

        if (bundleTitle != null) {
            bundleTitle = null;
        }
        if (head != null) {
            head = null;
        }

        if (planList != null) {
            planList.setOnClickListener(null);
            // Containers that are also clickable get all three steps in this order: listener
            // cleared, children removed, reference dropped.
            planList.removeAllViews();
            planList = null;
        }

        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(null);
            cancelLayout.removeAllViews();
            cancelLayout = null;
        }

        if (festivalLayout != null) {
            festivalLayout.setOnClickListener(null);
            festivalLayout.removeAllViews();
            festivalLayout = null;
        }

        if (headerContainer != null) {
            headerContainer.setOnClickListener(null);
            headerContainer.removeAllViews();
            headerContainer = null;
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }
        if (threeMonthLayout != null) {
            threeMonthLayout.setOnClickListener(null);
            threeMonthLayout.removeAllViews();
            threeMonthLayout = null;
        }

        if (ctaText != null) {
            ctaText.setOnClickListener(null);
            ctaText = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }

        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }

        if (closeLayout != null) {
            closeLayout.removeAllViews();
            closeLayout = null;
        }
        if(bottomLayout2 != null) {
            bottomLayout2.setOnClickListener(null);
            bottomLayout2.removeAllViews();
            bottomLayout2 = null;
        }
        if (bundleTitleText != null) {
            bundleTitleText.setOnClickListener(null);
            bundleTitleText = null;
        }

        if (footerText != null) {
            footerText.setOnClickListener(null);
            footerText = null;
        }

        if (upgradeView != null) {
            upgradeView.setOnClickListener(null);
            upgradeView = null;
        }

        if (dealLayout1 != null) {
            dealLayout1.removeAllViews();
            dealLayout1 = null;
        }

        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }

        if (featureLayout != null) {
            featureLayout.removeAllViews();
            featureLayout = null;
        }

        if (extraLayout != null) {
            extraLayout.removeAllViews();
            extraLayout = null;
        }

        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }

        // Plain text and image fields only lose the reference; no listener is cleared for them in
        // this method.
        if (perMonthPriceTwelveMonthText != null) {
            perMonthPriceTwelveMonthText = null;
        }

        if (aLabel != null) {
            aLabel = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (cardLabel != null) {
            cardLabel = null;
        }

        if (headerText != null) {
            headerText = null;
        }

        if (dLabel != null) {
            dLabel = null;
        }

        if (eLabel != null) {
            eLabel = null;
        }

        if (fValueLabel != null) {
            fValueLabel = null;
        }

        if (expiryText != null) {
            expiryText = null;
        }
        if (gValueLabel != null) {
            gValueLabel = null;
        }
        if (hValueLabel != null) {
            hValueLabel = null;
        }

        if (discountText != null) {
            discountText = null;
        }

        if (dealText != null) {
            dealText = null;
        }

        if (bundleSubtitle != null) {
            bundleSubtitle.setOnClickListener(null);
            bundleSubtitle = null;
        }

        if (noCommitTagLineText != null) {
            noCommitTagLineText = null;
        }

        if (footnoteText != null) {
            footnoteText = null;
        }

        if (linkText != null) {
            linkText = null;
        }
        if (headerImage != null) {
            headerImage = null;
        }
        if (fLabel != null) {
            fLabel = null;
        }
        if (gLabel != null) {
            gLabel = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        if (label != null) {
            label = null;
        }
        if (iLabel != null) {
            iLabel = null;
        }
        if (jValueLabel != null) {
            jValueLabel = null;
        }

        if (contactLayout != null) {
            contactLayout.removeAllViews();
            contactLayout = null;
        }

        if (bannerLabel != null) {
            bannerLabel = null;
        }

        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout = null;
        }

        if (footnoteLayout != null) {
            footnoteLayout.removeAllViews();
            footnoteLayout = null;
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.removeAllViews();
            oneTimePurchaseContainer = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (monthlyLayout != null) {
            monthlyLayout = null;
        }

        if (rowSecondary != null) {
            rowSecondary = null;
        }

        if (lifetimeLayout != null) {
            lifetimeLayout = null;
        }

        if (monthlyBadgeContainer != null) {
            monthlyBadgeContainer = null;
        }

        if (cancelLabel != null) {
            cancelLabel = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (keyValueLabel != null) {
            keyValueLabel.setOnClickListener(null);
            keyValueLabel = null;
        }
        if (attentionFullScreenText != null) {
            attentionFullScreenText = null;
        }

        if (navLabel != null) {
            navLabel = null;
        }

        if (continueText != null) {
            continueText = null;
        }

        if (promoText != null) {
            promoText.setOnClickListener(null);
            promoText = null;
        }
        if (queryLabel != null) {
            queryLabel.setOnClickListener(null);
            queryLabel = null;
        }

        // contentView is released last, after every child field above has already been cleared.
        if (contentView != null) {
            contentView.setOnClickListener(null);
            contentView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // This runs after onDestroyView in the fragment lifecycle, so the view fields nulled there
        // are already null when refreshPlanViews is called.
        refreshPlanViews();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Attach the current activity and listener to the billing manager
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            // If the activity is gone or the fragment is not added, registration is skipped, and
            // BillingManager keeps whatever listener and activity it held before.
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = activity;
        }

        // Query inventory if required
        InventoryHelper.queryInventoryIfNeeded();

        // This runs only when billing is enabled and BillingManager has not flagged a start.
        // Example: when productDetails is null or empty, clearInventory runs and then
        // queryProducts(true, AUTO_SYNC); when it holds items, only queryPurchases(false,
        // AUTO_SYNC) runs.
        if (BillingConfig.isEnabled() && !BillingManager.getInstance().isBillingConnected()) {
            // Both null and empty are checked, so an empty list is treated the same as no product
            // details at all.
            if (BillingManager.getInstance().inAppDetails != null && !BillingManager.getInstance().inAppDetails.isEmpty()) {
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                InventoryHelper.clearInventory();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // A one-shot global flag. It is reset before the work, so a later onResume does not repeat
        // the work, even if something inside the try block throws.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                // When the fragment is not added, the flag is still cleared and nothing else
                // happens, so that load result is dropped for this instance.
                if (isAdded()) {
                    ProManager.isShowing = false;
                    // dismissAllowingStateLoss lets the dismissal go through even after state has
                    // been saved; syncPurchaseStatus is still called on this instance right
                    // afterwards.
                    dismissAllowingStateLoss();
                    syncPurchaseStatus();
                    if (!autoShowEnabled) {
                       // Called only when autoShowEnabled is false and a helper is present; an
                       // exception from any step in this block is printed and swallowed.
                       if(networkHelper!=null) { networkHelper.isFirstLogin(); }
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Everything is inside a catch of Throwable, so a failure in any styling step is printed,
        // the remaining steps are skipped, and onStart still returns normally.
        try {
            // Dialog can be null if dismissed quickly
            Dialog dialog = getDialog();
            if (dialog == null) return;

            Window window = dialog.getWindow();
            // Without a window, none of the styling below runs, including the keyboard resize
            // mode.
            if (window == null) return;

            // Check API level first
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                // Android 12+
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
                // Together with FLAG_LAYOUT_NO_LIMITS, the transparent bars let the dialog content
                // draw underneath the status and navigation bars on API 31 and above.
                window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);

                // Allow the window to extend beyond the screen
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                // Android 11 and below
                window.setStatusBarColor(android.graphics.Color.BLACK);
                // On API 30 and below, the bars get solid colours, while the flags below still ask
                // for a stable layout that extends behind both bars.
                window.setNavigationBarColor(android.graphics.Color.WHITE);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            // Android 10+
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // The version ranges overlap: API 29 and 30 take the else branch above and also
                // get this call, while API 28 and below get only the else branch.
                WindowUtils.configureWindow(window);
            }

            // Leave fullscreen mode and resize for the soft keyboard
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Both calls apply on every API level after the branches above, so whichever branch
            // ran, FLAG_FULLSCREEN ends up cleared and the window shrinks when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            View decorView = window.getDecorView();
            // If getDecorView returns null, styling stops here, after the colours and flags are
            // set but before the theme-based bar appearance is applied.
            if (decorView == null) return;

            // The local variable shares its type's name. The helper wraps the decor view and is
            // passed into whichever controller is chosen below.
            InsetsControllerHelper InsetsControllerHelper = new InsetsControllerHelper(decorView);
            WindowInsetsControllerBase windowInsetsController;

            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // The controller class is chosen by API level: 35 and above uses the Api35 class, 30
            // to 34 the Api30 class, and below 30 the legacy class. Example: a device on API 33
            // gets WindowInsetsControllerApi30.
            if (sdkInt >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                windowInsetsController = new WindowInsetsControllerApi35(window, InsetsControllerHelper);
            } else if (sdkInt >= android.os.Build.VERSION_CODES.R) {
                windowInsetsController = new WindowInsetsControllerApi30(window, InsetsControllerHelper);
            } else {
                windowInsetsController = new WindowInsetsControllerLegacy(window, InsetsControllerHelper);
            }

            // System bar appearance depends on the theme
            if (!ContextUtils.isDarkTheme(activity)) {
                // Status bars are set to false in both branches; only the navigation bar differs,
                // with setLightNavigationBars(true) requested only when the theme is not dark.
                windowInsetsController.setLightStatusBars(false);
                windowInsetsController.setLightNavigationBars(true);

            } else {
                windowInsetsController.setLightStatusBars(false);
                windowInsetsController.setLightNavigationBars(false);
            }

        } catch (Throwable e) {
            // The stack trace is printed and the failure goes no further, so the sheet is still
            // shown with whatever window styling was applied before the error.
            e.printStackTrace();
        }
    }

    /*
     * Builds a paywall bottom sheet and prepares it once its view is created. It sends every tappable
     * view to this fragment's click handler and expands the sheet. It then binds review users for the
     * device's country, recolors text, cards and the most-popular badge from the festival color
     * strings, and preselects a plan from the remote trial config. Finally it registers with the
     * billing and sign-in managers and schedules delayed UI actions on main-thread handlers. The
     * selection path sets pendingQueryTag, selectedPlanIndex and purchaseInProgress, and
     * isLifetimePlan and onPurchaseFinished later read or reset them.
     */
    /**
     * Acts as click, purchase and lifecycle listener at once. onViewCreated checks each view field for
     * null before using it, so a layout that lacks a given view just skips that step.
     */
    public RelativeLayout mostPopularLayout;
    public TextView planFourLabel;
    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;
    public RelativeLayout planThreeLayout;
    public RelativeLayout planFourLayout;
    public TextView successSubtitleText;
    public TextView secondaryCtaText;
    public TextView restoreText;
    public TextView offerText;
    public TextView secondaryPriceText;
    public TextView secondaryTitleText;
    public TextView planPeriodText;
    public TextView planNameText;
    public TextView cardTitleText;
    public TextView planTitleText;
    public TextView primaryLabel;
    public TextView planValueText;
    public TextView planOneLabel;
    public TextView planTwoLabel;
    public TextView planThreeLabel;
    public String productId = "";
    public String productPrice = "";
    public String basePlanId = "";
    public String offerId = "";
    public String offerToken = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String introPrice = "";
    public String trialPeriod = "";
    public String billingPeriod = "";
    public String formattedPrice = "";
    public String discountPercent = "";
    /**
     * Each festival string is a color passed to AppUtils2.parseColor, and a null or empty value
     * leaves the matching view at its layout color. festivalLink colors the title, plan and
     * footnote texts. festivalTheme colors the secondary texts, and festivalCode and festivalTag
     * color the two card backgrounds. festivalRegion and festivalNote color the most-popular
     * border and fill, and festivalIconTint tints the avatar.
     */
    public String festivalCode = "";
    public String festivalOfferText = "";
    public String festivalTag = "";
    public String festivalPriceText = "";
    public String festivalLink = "";
    public String festivalTheme = "";
    public String festivalIconTint = "";
    public String festivalNote = "";
    public String festivalLabel = "";
    public String festivalRegion = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // GONE rather than INVISIBLE, so the icon takes no space when the PlannerHost highlight
        // flag is off.
        if (benefitIcon != null) {
            benefitIcon.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        // All these views share this fragment as their listener, so onClick must tell them apart
        // by the view it receives.
        if (headerContainer != null) {
            headerContainer.setOnClickListener(this);
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }

        if (featureLayout != null) {
            featureLayout.setOnClickListener(this);
        }
        if (festivalLayout != null) {
            festivalLayout.setOnClickListener(this);
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (mainLayout != null) {
            mainLayout.setOnClickListener(this);
        }
        if (footerText != null) {
            footerText.setOnClickListener(this);
        }
        if (faqText != null) {
            faqText.setOnClickListener(this);
        }
        if (keyValueLabel != null) {
            keyValueLabel.setOnClickListener(this);
        }
        if (bundleSubtitleText != null) {
            bundleSubtitleText.setOnClickListener(this);
        }
        if (navLabel != null) {
            navLabel.setOnClickListener(this);
        }

        if (continueText != null) {
            continueText.setOnClickListener(this);
        }
        if (promoText != null) {
            promoText.setOnClickListener(this);
        }
        if (queryLabel != null) {
            queryLabel.setOnClickListener(this);
        }
        if (restoreText != null) {
            restoreText.setOnClickListener(this);
        }

        // The sheet setup runs only when getDialog returns that dialog type; for any other dialog
        // this whole block is skipped. configureDialog gets a DelayedViewAction bound to this
        // fragment and the edge-to-edge flag of the activity.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
            boolean edgeToEdge = EdgeToEdgeHelper.isEdgeToEdge(activity);
            DialogDismissUtils.configureDialog(dialog, new DelayedViewAction(this, 8), edgeToEdge, true);
            // Looks up the standard Material bottom sheet container; when it is absent, the state
            // change and behavior flag below are skipped.
            FrameLayout sheet = (FrameLayout) dialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (sheet != null) {
                // 3 = expanded state
                BundleUtils2.expandBottomSheet(sheet, 3, sheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(sheet).setHideable(true);
            }
        }

        // Binding reviews needs a ready activity and an attached fragment. DeviceInfo is created
        // on first use and kept in the field for later calls.
        if (AppUtils2.isActivityReady(activity) && isAdded()) {
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo(activity);
            }

            // Gathers the us, gb and in review lists and merges them into one array. When the
            // merge gives null or an empty array, the us list stands in for it.
            JSONArray[] countryArrays = new JSONArray[3];
            CallbackRouter holder = CallbackRouter.getInstance();
            JSONArray usArray = holder.getArray("us");
            countryArrays[0] = usArray;
            JSONArray gbArray = holder.getArray("gb");
            countryArrays[1] = gbArray;
            JSONArray inArray = holder.getArray("in");
            countryArrays[2] = inArray;
            JSONArray commonArray = AppUtils2.mergeArrays(countryArrays);

            if (commonArray == null || commonArray.length() == 0) {
                commonArray = usArray;
            }
            commonArray.length();
            // The country is lowercased so "US" and "us" match the same case. us and in use only
            // their own lists. gb falls back to the us list when its own is empty. Any other
            // country, e.g. "fr", uses the merged list if it has entries.
            String countryCode = deviceInfo.getCountry().toLowerCase();
            switch (countryCode) {
                case "us":
                    if (usArray != null && usArray.length() > 0) {
                        usArray.length();
                        bindFeedbackUsers(usArray);
                    }
                    break;
                case "gb":
                    if (gbArray != null && gbArray.length() > 0) {
                        bindFeedbackUsers(gbArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        usArray.length();
                        bindFeedbackUsers(usArray);
                    }
                    break;
                case "in":
                    if (inArray != null && inArray.length() > 0) {
                        inArray.length();
                        bindFeedbackUsers(inArray);
                    }
                    break;
                default:
                    if (commonArray.length() > 0) bindFeedbackUsers(commonArray);
                    break;
            }
        }

        // Each recoloring group has its own try block, so a color string that makes parseColor
        // throw stops only that group; the error is printed and the later groups still run.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalLink != null && !festivalLink.isEmpty()) {
                    if (titleText != null) {
                        titleText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planTitleText != null) {
                        planTitleText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planNameText != null) {
                        planNameText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planPeriodText != null) {
                        planPeriodText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planValueText != null) {
                        planValueText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // festivalTheme drives the secondary title, subtitle and the two price texts.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalTheme != null && !festivalTheme.isEmpty()) {

                    if (secondaryTitleText != null) {
                        secondaryTitleText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (subtitleText != null) {
                        subtitleText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (perMonthPriceTwelveMonthText != null) {
                        perMonthPriceTwelveMonthText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (secondaryPriceText != null) {
                        secondaryPriceText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (bannerLabel != null) {
                        bannerLabel.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // festivalCode only sets the background of the banner card.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalCode != null && !festivalCode.isEmpty()) {
                    if (bannerCard != null) {
                        bannerCard.setCardBackgroundColor(AppUtils2.parseColor(festivalCode));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // festivalOfferText, despite holding a color, is used only as the text color of
        // cardTitleText.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalOfferText != null && !festivalOfferText.isEmpty()) {
                    if (cardTitleText != null) {
                        cardTitleText.setTextColor(AppUtils2.parseColor(festivalOfferText));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A second festivalLink group covers the footnote, feature, header, card and badge labels;
        // it is kept separate from the first group, so each group's parse is caught on its own.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalLink != null && !festivalLink.isEmpty()) {
                    if (footnoteText != null) {
                        footnoteText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (featureOneText != null) {
                        featureOneText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (headerLabel != null) {
                        headerLabel.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (cardLabel != null) {
                        cardLabel.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // labelText and infoCard are checked on their own, so either can be colored without the
        // other.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (labelText != null) {
                    if (festivalPriceText != null && !festivalPriceText.isEmpty()) {
                        labelText.setTextColor(AppUtils2.parseColor(festivalPriceText));
                    }
                }
                if (infoCard != null) {
                    if (festivalTag != null && !festivalTag.isEmpty()) {
                        infoCard.setCardBackgroundColor(AppUtils2.parseColor(festivalTag));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (mostPopularText != null) {
                    if (festivalLabel != null && !festivalLabel.isEmpty()) {
                        mostPopularText.setTextColor(AppUtils2.parseColor(festivalLabel));
                    }
                }
                if (mostPopularLayout != null) {
                    // Loads the most-popular background and edits its layers before setting it.
                    // Only a LayerDrawable is edited; any other drawable type leaves the layout's
                    // background unchanged.
                    Drawable origDrawable = ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (origDrawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) origDrawable;

                        // layer 0 is the border, layer 1 the fill
                        Drawable rotateBorder = layerDrawable.getDrawable(0);
                        if (rotateBorder instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) rotateBorder;

                            // The stroke width is 1.2 dp converted by dpToPx and then cast to int,
                            // which truncates: a converted value of 3.6 becomes a 3 px border.
                            if (festivalRegion != null && !festivalRegion.isEmpty()) {
                                gradientDrawable.setStroke((int) CoroutineUtils.dpToPx(1.2f, activity), AppUtils2.parseColor(festivalRegion));
                            }
                        }
                        Drawable rotateFill = layerDrawable.getDrawable(1);
                        if (rotateFill instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) rotateFill;

                            if (festivalNote != null && !festivalNote.isEmpty()) {
                                gradientDrawable.setColor(AppUtils2.parseColor(festivalNote));
                            }
                        }
                        // The layered drawable is set even when neither festivalRegion nor
                        // festivalNote supplied a color, in which case it shows its resource
                        // colors.
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        applyDiscountBadge(this.primaryLabel);
        applyDiscountBadge(this.label);

        // The four plan label and layout pairs are bound in the same order, from one to four.
        applyActivePlanBackground(planOneLabel, planOneLayout);
        applyActivePlanBackground(planTwoLabel, planTwoLayout);
        applyActivePlanBackground(planThreeLabel, planThreeLayout);
        applyActivePlanBackground(planFourLabel, planFourLayout);
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded() && avatarImage != null) {
                if (festivalIconTint != null && !festivalIconTint.isEmpty()) {
                    avatarImage.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColor(festivalIconTint)));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Registers this fragment as a listener with both managers. requireActivity throws if the
        // fragment is no longer attached at this point.
        BillingManager.getInstance().initialize(this, activity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        // badgeBackground replaces the bottom layout's background only when both are set.
        if (bottomLayout != null && badgeBackground != null) {
            bottomLayout.setBackground(badgeBackground);
        }

        if (successSubtitleText != null) {
            // The success subtitle is wrapped in two-apostrophe marks before going through
            // setHtmlText with the newline and <br /> pair. The same pair is used for the three
            // description texts below, so their line breaks are handled the same way.
            String bulletPoint = StringHelper.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''");
            BundleUtils2.setHtmlText(bulletPoint, "\n", "<br />", successSubtitleText);
        }

        if (attentionText != null) {
            String desc = getString(com.planner.journal.R.string.app_attention_description);
            BundleUtils2.setHtmlText(desc, "\n", "<br />", attentionText);
        }

        if (attentionFullScreenText != null) {
            String descHtml = getString(com.planner.journal.R.string.app_attention_description_black);
            BundleUtils2.setHtmlText(descHtml, "\n", "<br />", attentionFullScreenText);
        }

        if (restoreText != null) {
            String desc = getString(com.planner.journal.R.string.already_restore);
            BundleUtils2.setHtmlText(desc, "\n", "<br />", restoreText);
        }

        displayPurchaseSelection("onViewCreated() " + "\n" + "> ");
        try {
            // Picks the plan to preselect, starting from "lifetime". When a plan list and a
            // selected plan both exist, the selected plan wins only if the list contains it. When
            // the list is missing or empty, the selected plan is used as is. Example: list
            // ["monthly","lifetime"] with selected "weekly" keeps "lifetime", giving index 0,
            // inAppLabel and the lifetime layout.
            RemoteTrialConfig model = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            if (model != null) {
                String planSelected = "lifetime";
                if (model.getPlanListNoTrial() != null && !model.getPlanListNoTrial().isEmpty() && model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    if (model.getPlanListNoTrial().contains(model.getSelectedPlanNoTrial())) {
                        planSelected = model.getSelectedPlanNoTrial();
                    }
                } else if (model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    planSelected = model.getSelectedPlanNoTrial();
                }
                // The whole preselection runs only when a selected plan is configured. With none,
                // no plan is preselected here and the "lifetime" default is never applied.
                if (model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    if (planSelected.equals("weekly")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 5;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("monthly")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 1;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("six_month")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 2;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("lifetime")) {
                        pendingQueryTag = inAppLabel;
                        selectedPlanIndex = 0;
                        selectLifetimeOption();
                        applyLifetimeLayout();
                    } else {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 3;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    }
                    // A non-empty CTA text from the config replaces the text of both
                    // call-to-action views.
                    if (model.getNoTrialPlanCtaText() != null && !model.getNoTrialPlanCtaText().isEmpty()) {
                        if (ctaText != null) {
                            ctaText.setText(model.getNoTrialPlanCtaText());
                        }
                        if (secondaryCtaText != null) {
                            secondaryCtaText.setText(model.getNoTrialPlanCtaText());
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the preselection block whichever branch it took, including when the config
        // was null or threw.
        handleSelection();
        // mainHandler is used here without a null check, so it must already be assigned when
        // onViewCreated runs.
        mainHandler.post(new ConsumerFunction(10));

        if (contentScroll != null) {
            contentScroll.setOnScrollChangeListener(new ScrollChangeListener2(this, 2));
        }
        if (autoShowEnabled) {
            if (autoShowEnabled) {
                delayedAutoShow = new DelayedViewAction(this, 1);
                if (delayedHandler == null) {
                    delayedHandler = new Handler(Looper.getMainLooper());
                }
                // The delay is in seconds, multiplied by 1000L so the product is computed as a
                // long: 5 seconds becomes 5000 ms.
                delayedHandler.postDelayed(delayedAutoShow, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
            }
        }

        // When the offer is visible, showCloseIcon decides the avatar. A zero delay shows it at
        // once, a positive delay shows it later through a posted DelayedViewAction, and a false
        // flag hides it. When the offer is not visible, the avatar is always shown. In the
        // immediate branches showPrimaryCta runs only if avatarImage exists, while the delayed
        // branch always calls it.
        if (isPurchaseOfferVisible()) {
            if (ApiConstants.showCloseIcon) {
                if (ApiConstants.closeIconDelaySeconds == 0) {
                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        showPrimaryCta();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(this, 0), (ApiConstants.closeIconDelaySeconds * 1000L));
                    showPrimaryCta();
                }
            } else {
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.GONE);
                    showPrimaryCta();
                }
            }
        } else {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                showPrimaryCta();
            }
        }

        // When billing is not supported, the scroll adjustments are posted to contentScroll so
        // they run after the current layout pass. The action depends on whether the rating should
        // show and on the screen size.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (!AppUtils2.shouldShowRating(activity)) {
                View spacerBeforeRating = view.findViewById(com.planner.journal.R.id.spacerBeforeRating);
                if (contentScroll != null) {
                    contentScroll.post(new ActionRunnable(13, this, spacerBeforeRating));
                }
            } else {
                if (AppUtils2.isLargeScreen(activity)) {
                    if (contentScroll != null) {
                        contentScroll.post((new DelayedViewAction(this, 6)));
                    }
                } else {
                    if (contentScroll != null) {
                        contentScroll.post((new DelayedViewAction(this, 7)));
                    }
                }
            }
        }
    }

    @Override
    public final void deletePage(String message) {
        // Cleared first so a new purchase attempt is possible whatever the outcome.
        purchaseInProgress = false;

        if (message != null && !message.isEmpty()) {
            // Only a non-empty message is shown, while logPurchaseFailed runs on every call.
            Logger2.showMessage(activity, message);
        }

        logPurchaseFailed();
    }

    public final boolean isPurchaseOfferVisible() {
        // True only when billing is not supported, the close-icon config flag is on and
        // BillingManager reports the activity eligible. The && order skips the eligibility call as
        // soon as an earlier check is false.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.closeIconConfigEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
    }

    /**
     * Walks the billing helper's template list, skipping null entries and templates that are
     * already unlocked. The lock flag is cleared before saving, so the stored copy is unlocked. A
     * template with page data is saved with updateTemplate, one with only JSON objects through
     * updateTemplateJson with a TemplateCallback, and any other through updateTemplate.
     */
    public final void unlockLockedTemplates() {
        ArrayList encryptedTemplateArray = getBillingHelper().loadExternalDesigns();
        if (!encryptedTemplateArray.isEmpty()) {
            for (int i = 0; i < encryptedTemplateArray.size(); i++) {
                if (encryptedTemplateArray.get(i) != null) {
                    // The list is raw, so each element is cast here, and an element that is not a
                    // MultiPageJsonList throws ClassCastException.
                    MultiPageJsonList encryptedTemplate = (MultiPageJsonList) encryptedTemplateArray.get(i);
                    if (encryptedTemplate != null && encryptedTemplate.isTemplateLocked()) {
                        encryptedTemplate.setTemplateLocked(false);
                        encryptedTemplate.getReEdit_Id();
                        if (encryptedTemplate.getPageDataArrayList() != null && !encryptedTemplate.getPageDataArrayList().isEmpty()) {
                            getBillingHelper().updateDesign(encryptedTemplate.getReEdit_Id(), encryptedTemplate, encryptedTemplate.getUpdatedTime());
                        } else if (encryptedTemplate.getJsonListObjArrayList() != null && !encryptedTemplate.getJsonListObjArrayList().isEmpty()) {
                            getBillingHelper().saveDesignWithPages(encryptedTemplate, encryptedTemplate.getReEdit_Id(), encryptedTemplate.getUpdatedTime(), new TemplateCallback(4, encryptedTemplate));
                        } else {
                            getBillingHelper().updateDesign(encryptedTemplate.getReEdit_Id(), encryptedTemplate, encryptedTemplate.getUpdatedTime());
                        }
                        encryptedTemplate.toString();
                    }
                }
            }
        }
    }

    public final boolean isLifetimePlan() {
        // pendingQueryTag is never null as set in this code, so calling equals on it cannot throw
        // here; the result depends only on which label the preselection copied into it.
        return pendingQueryTag.equals(inAppLabel);
    }

    /*
     * Fills the price views of a subscription paywall bottom sheet from store pricing, and checks
     * whether a stored purchase still matches the active subscription key. updatePriceDetails walks
     * four plan sections in a fixed order: the SKU from getPlanSku(5), currentPlanId,
     * activeSixMonthlyPurchaseId and bundlePrice. It looks each one up through
     * Logger2.findPricingPhase, and when no pricing is found it falls back to preloaded string fields
     * or to updatePlanLabels and updateYearlyPlanLabels. isPurchaseOfferVisible and the isProFlag
     * billing status choose which stored price string is shown, and activePlanTag chooses which
     * savings row appears. The view and string fields are shared public state that must be set before
     * the method runs; the yearly section writes yearlyPriceText and yearlyPerPeriodText, which the
     * free-trial banner then reads.
     */
    public ImageView imageView;
    public ImageView secondImageView;
    public TextView infoText;
    public TextView yearlyDescriptionText;
    public TextView yearlySavingsText;
    public TextView fullPriceText;
    public TextView yearlyPriceCardText;
    public String lastErrorMessage = "";
    public String lastErrorCode = "";
    public String lastManageUrl = "";
    public String bundleIntroCycleText = "";
    public String bundleOfferTagText = "";
    public String bundleFeaturedPlanDescription = "";
    public String primaryPlanDescription = "";
    public String sixMonthPlanDescription = "";
    public String yearlyPlanDescription = "";
    public final ArrayList activeSubscriptions = new ArrayList<>();
    public String offerMonthlyPurchaseAmount = "";
    public String activePerWeekOfSixMonthly = "";
    public String offerPerWeekOfSixMonthly = "";
    public String offerPerMonthOfSixMonthly = "";
    public String monthlyCurrencySymbol = "";
    public String campaignTag = "";
    public String selectedPlanDescription = "";
    /**
     * Reset and rebuilt on every updatePriceDetails call before the free-trial banner reads them,
     * so a banner never shows values from an earlier call.
     */
    public String yearlyPerPeriodText = "";


    /**
     * Refreshes all plan cards in one pass; flowTag only feeds the log tags built by
     * GsonProvider.buildLogTag. Each section is skipped when its SKU field is null or empty, so
     * callers can load SKUs one at a time and call again.
     */
    public final void updatePriceDetails(String flowTag) {
        // getPlanSku(5) is queried again for every check, and again in later sections, instead of
        // being cached.
        if (getPlanSku(5) != null) {
            if (!getPlanSku(5).isEmpty()) {

                ProductPricing pricingPriceweel = Logger2.findPricingPhase(getPlanSku(5), "PURCHASE_SCREEN_V3", GsonProvider.concat(flowTag, "> setWeeklyPriceDetails() "), activity);
                // No store pricing for this SKU, so both views show a preloaded amount instead.
                // The try/catch keeps a format error in the description template from breaking the
                // other sections.
                if (pricingPriceweel == null) {
                    try {
                        if (badgeText != null && headerText != null) {
                            // Offer visible or user not pro picks the active amount; otherwise
                            // bundlePriceText2. The pricing branch below applies the same rule
                            // written as its negation.
                            if (isPurchaseOfferVisible() || !BillingManager.getInstance().isStudentIap) {
                                badgeText.setText(activeWeeklyPurchaseAmount);
                                headerText.setText(String.format(appSubsDescriptionWeeklyPrice, activeWeeklyPurchaseAmount));

                            } else {
                                badgeText.setText(bundlePriceText2);
                                headerText.setText(String.format(appSubsDescriptionWeeklyPrice, bundlePriceText2));

                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    String priceW = pricingPriceweel.formattedPrice;
                    // When the formatted price is null or empty, this section changes nothing and
                    // falls back to nothing.
                    if (badgeText != null && headerText != null && priceW != null && !priceW.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {

                            badgeText.setText(Logger2.formatPrice(bundlePriceText2,priceW));
                            headerText.setText(String.format(appSubsDescriptionWeeklyPrice,  Logger2.formatPrice(bundlePriceText2,priceW)));
                        } else {
                            badgeText.setText(Logger2.formatPrice(activeWeeklyPurchaseAmount,priceW));
                            headerText.setText(String.format(appSubsDescriptionWeeklyPrice,  Logger2.formatPrice(activeWeeklyPurchaseAmount,priceW)));


                        }


                    }
                }


            }
        }
        if (currentPlanId != null) {
            if (!currentPlanId.isEmpty()) {

                ProductPricing pricingPriceMonth = Logger2.findPricingPhase(currentPlanId, "PURCHASE_SCREEN_V3", GsonProvider.concat(flowTag, " > setMonthlyPriceDetails()"), activity);
                if (pricingPriceMonth == null) {


                    // When there is no monthly pricing, the labels come from updatePlanLabels; the
                    // same helper also runs when a view is missing or the price is empty.
                    updatePlanLabels();
                } else {
                    String priceM = pricingPriceMonth.formattedPrice;
                    long priceMicrosM = pricingPriceMonth.priceAmountMicros;
                    // Store amounts are in micros, so 9,990,000 becomes 9.99 here; float keeps
                    // only about seven significant digits.
                    float priceI = priceMicrosM / 1000000.0f;
                    if (bannerLabel != null && cardLabel != null && dLabel != null && priceM != null && !priceM.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                            cardLabel.setText(Logger2.formatPrice(offerMonthlyPurchaseAmount ,priceM));
                            dLabel.setText(String.format(appSubsDescriptionMonthlyPrice,  Logger2.formatPrice(offerMonthlyPurchaseAmount ,priceM)));
                        } else {
                            cardLabel.setText(Logger2.formatPrice(activeMonthlyPurchaseAmount,priceM));
                            dLabel.setText(String.format(appSubsDescriptionMonthlyPrice,  Logger2.formatPrice(activeMonthlyPurchaseAmount,priceM)));
                        }


                        if (bannerLabel != null) {
                            if (monthlySavings != null) {
                                // The per-period banner and savings percent are shown only when
                                // the active plan is the getPlanSku(5) plan; otherwise both are
                                // hidden.
                                if (activePlanTag.equals(getPlanSku(5))) {
                                    monthlySavings.setVisibility(View.VISIBLE);
                                    bannerLabel.setVisibility(View.VISIBLE);
                                    String displayName = getDisplayName(pricingPriceMonth);
                                    // Rounds up to a whole number, e.g. 9.99 / 4.34524 ≈ 2.299,
                                    // which becomes 3, shown with currencySymbol through
                                    // setPriceText.
                                    BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil((float) (priceI / 4.34524))), currencySymbol, displayName, bannerLabel);

                                    // The savings percent comes from computeDiscountPercent(5, 1,
                                    // …) on the purchase time and the monthly micros, then has "%"
                                    // appended and is fed into activeOneMonthOffLabel.
                                    monthlySavings.setText(String.format(activeOneMonthOffLabel, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 1, lastPurchaseTime, priceMicrosM), new StringBuilder(), "%")));
                                } else {
                                    bannerLabel.setVisibility(View.GONE);
                                    monthlySavings.setVisibility(View.GONE);
                                }
                            }
                        }

                    } else {

                        updatePlanLabels();
                    }
                }

            }
        }
        if (activeSixMonthlyPurchaseId != null) {
            if (!activeSixMonthlyPurchaseId.isEmpty()) {
                // Six-month section; the fallback branch is wrapped in try/catch like the weekly
                // one, but the pricing branch is not.
                ProductPricing pricingPriceKST = Logger2.findPricingPhase(activeSixMonthlyPurchaseId, "PURCHASE_SCREEN_V3", GsonProvider.concat(flowTag, "> setSixMonthPriceByCurrency() "), activity);
                String priceKST;
                long priceMicrosKST;
                float priceKSTI;
                float priceKSTI2;
                if (pricingPriceKST == null) {
                    try {
                        if (aLabel != null && headerLabel != null && label != null && eLabel != null) {
                            if (isPurchaseOfferVisible() || !BillingManager.getInstance().isStudentIap) {
                                headerLabel.setText(activeSixMonthlyPurchaseAmount);
                                eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, activeSixMonthlyPurchaseAmount));

                            } else {
                                // For pro users with no offer visible, the header shows the
                                // lastOrderId field as its price text.
                                headerLabel.setText(lastOrderId);
                                eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, lastOrderId));

                            }
                            // Without pricing, the per-period label reuses precomputed per-week or
                            // per-month strings. The first match on activePlanTag wins, and a plan
                            // tag matching neither hides both labels.
                            if (activePlanTag.equals(getPlanSku(5))) {
                                aLabel.setVisibility(View.VISIBLE);
                                label.setVisibility(View.VISIBLE);
                                if (isPurchaseOfferVisible() || !BillingManager.getInstance().isStudentIap) {
                                    aLabel.setText(activePerWeekOfSixMonthly + currencySymbol);
                                } else {
                                    aLabel.setText(offerPerWeekOfSixMonthly + currencySymbol);

                                }
                                label.setText(String.format(activeSixMonthOffLabel, activeDefaultSixMonthOffer));
                            } else if (activePlanTag.equals(currentPlanId)) {
                                aLabel.setVisibility(View.VISIBLE);
                                label.setVisibility(View.VISIBLE);

                                if (isPurchaseOfferVisible() || !BillingManager.getInstance().isStudentIap) {
                                    aLabel.setText(activePerMonthOfSixMonthly + monthlyCurrencySymbol);
                                } else {
                                    aLabel.setText(offerPerMonthOfSixMonthly + monthlyCurrencySymbol);

                                }
                                label.setText(String.format(activeSixMonthOffLabel, activeDefaultSixMonthOffer));
                            } else {
                                aLabel.setVisibility(View.GONE);
                                label.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                } else {
                    priceKST = pricingPriceKST.formattedPrice;
                    priceMicrosKST = pricingPriceKST.priceAmountMicros;
                    // Example: 29,990,000 micros gives 29.99, and dividing by 6 gives ≈4.998 for
                    // the per-month figure.
                    priceKSTI = priceMicrosKST / 1000000.0f;
                    priceKSTI2 = priceKSTI / 6.0f;
                    // If any view is missing or the price is empty, nothing in this section
                    // updates and no fallback runs.
                    if (aLabel != null && headerLabel != null && eLabel != null && label != null && priceKST != null && !priceKST.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                            headerLabel.setText( Logger2.formatPrice(lastOrderId,priceKST));
                            eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, Logger2.formatPrice(lastOrderId,priceKST)));

                        } else {
                            headerLabel.setText( Logger2.formatPrice(activeSixMonthlyPurchaseAmount,priceKST));
                            eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice,Logger2.formatPrice(activeSixMonthlyPurchaseAmount,priceKST)));


                        }
                        String displayName = getDisplayName(pricingPriceKST);
                        if (activePlanTag.equals(getPlanSku(5))) {
                            aLabel.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);

                            // Weekly-plan case: 29.99 / 26.0715 ≈ 1.150, which rounds up to 2,
                            // shown with currencySymbol.
                            BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(priceKSTI / 26.0715f)), currencySymbol, displayName, aLabel);
                            label.setText(String.format(activeSixMonthOffLabel, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 2, lastPurchaseTime, priceMicrosKST), new StringBuilder(), "%")));
                        } else if (activePlanTag.equals(currentPlanId)) {
                            aLabel.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);
                            // Monthly-plan case: ceil(4.998) shows 5 with monthlyCurrencySymbol,
                            // and the percent uses computeDiscountPercent(1, 2, …).
                            BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(priceKSTI2)), monthlyCurrencySymbol, displayName, aLabel);
                            label.setText(String.format(activeSixMonthOffLabel, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 2, lastPurchaseTime, priceMicrosKST), new StringBuilder(), "%")));
                        } else {
                            aLabel.setVisibility(View.GONE);
                            label.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Cleared before the yearly lookup so that, when pricing is missing, the trial banner sees
        // empty strings rather than stale ones.
        yearlyPerPeriodText = "";
        yearlyPriceText = "";
        if (bundlePrice != null && !bundlePrice.isEmpty()) {

            ProductPricing pricingPriceT = Logger2.findPricingPhase(bundlePrice, "PURCHASE_SCREEN_V3", GsonProvider.concat(flowTag, " setTwelveMonthPriceByCurrency() "), activity);
            // Yearly pricing; on failure updateYearlyPlanLabels fills the card and fullPriceText
            // shows annualOfferId.
            if (pricingPriceT != null) {

                String priceT = pricingPriceT.formattedPrice;
                long priceMicrosT = pricingPriceT.priceAmountMicros;
                float priceTi = priceMicrosT / 1000000.0f;

                if (perMonthPriceTwelveMonthText != null &&
                        featureOneText != null &&
                        yearlyPriceCardText != null && yearlyDescriptionText != null && yearlySavingsText != null && priceT != null && !priceT.isEmpty()) {


                    if (!isPurchaseOfferVisible() && BillingManager.getInstance().isStudentIap) {
                        featureOneText.setText(Logger2.formatPrice(offerEndText, priceT));
                        yearlyPriceCardText.setText(Logger2.formatPrice(offerEndText, priceT));
                        yearlyDescriptionText.setText(String.format(appSubsDescriptionYearlyPrice, Logger2.formatPrice(offerEndText, priceT)));

                    } else {
                        featureOneText.setText(Logger2.formatPrice(annualOfferId, priceT));
                        yearlyPriceCardText.setText(Logger2.formatPrice(annualOfferId, priceT));
                        yearlyDescriptionText.setText(String.format(appSubsDescriptionYearlyPrice, Logger2.formatPrice(annualOfferId, priceT)));


                    }
                    // Always built from annualOfferId, whichever offer branch chose the card text
                    // above, because the trial banner quotes it.
                    yearlyPriceText = Logger2.formatPrice(annualOfferId, priceT);
                    String displayName = getDisplayName(pricingPriceT);
                    float priceTI2;
                    float priceTi2;
                    // Picks the divisor and currency symbol for the per-period figure by which
                    // plan is active. priceTI2 is also the factor applied to lastPurchaseTime for
                    // fullPriceText.
                    if (activePlanTag.equals(getPlanSku(5))) {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 52.1429f;
                        // Example: 59.99 / 52.1429 ≈ 1.150 is passed to formatAmount,
                        // sanitized, then wrapped as "(…)" with displayName and currencySymbol.
                        String perPeriod = BundleUtils2.formatAmount(priceTi / 52.1429f, new StringBuilder(""));
                        perMonthPriceTwelveMonthText.setText(BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(perPeriod), currencySymbol, displayName, new StringBuilder("("), ")"));

                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel,
                                        BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(perPeriod), currencySymbol, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    } else if (activePlanTag.equals(currentPlanId)) {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 12.0f;
                        // Example: 59,990,000 micros gives 59.99, and 59.99 / 12 ≈ 4.999 is
                        // formatted and wrapped in parentheses with monthlyCurrencySymbol.
                        String perPeriod = BundleUtils2.formatAmount(priceTi / 12.0f, new StringBuilder(""));
                        perMonthPriceTwelveMonthText.setText(BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(perPeriod), monthlyCurrencySymbol, displayName, new StringBuilder("("), ")"));
                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText =  BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(perPeriod), monthlyCurrencySymbol, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    } else if (!activePlanTag.equals(activeSixMonthlyPurchaseId)) {
                        perMonthPriceTwelveMonthText.setVisibility(View.GONE);
                        yearlySavingsText.setVisibility(View.GONE);
                        priceTi2 = 0.0f;
                    } else {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 2.0f;
                        String perPeriod = BundleUtils2.formatAmount(priceTi / 2.0f, new StringBuilder(""));
                        // The six-month case labels the card with campaignTag and without
                        // parentheses; only yearlyPerPeriodText gets the "(…)" wrapping.
                        BundleUtils2.setPriceText(
                                GsonProvider.trimZeros(perPeriod),
                                campaignTag,
                                displayName, perMonthPriceTwelveMonthText);
                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel,
                                        BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(2, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(perPeriod), campaignTag, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    }
                    // Example: lastPurchaseTime 2,990,000 with factor 12 gives 2.99 × 12 = 35.88,
                    // rounded to 36 and appended to displayName.
                    if (fullPriceText != null)
                        fullPriceText.setText(displayName.concat("" + Math.round(priceTi2)));
                } else {
                    updateYearlyPlanLabels();
                    if (fullPriceText != null)
                        fullPriceText.setText(annualOfferId);
                }
            } else {
                updateYearlyPlanLabels();
                if (fullPriceText != null)
                    fullPriceText.setText(annualOfferId);
            }

            // The trial banner depends only on the offer being visible; it runs even when yearly
            // pricing was missing. It needs a live activity, a valid SKU, non-empty trial text and
            // at least one offer phase.
            if (isPurchaseOfferVisible()) {
                String yearlySku = bundlePrice;
                if (yearlySku != null && !yearlySku.isEmpty() && ContextUtils.isContextAlive(activity) && Logger2.isSkuValid(yearlySku)) {
                    String log = GsonProvider.concat(flowTag, "> setTwelveMonthPriceByCurrency() \n");
                    String freeTrialText = Logger2.buildTrialText(activity, yearlySku, log);
                    if (freeTrialText != null && !freeTrialText.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails inAppSubsDetails = DateFormatter.getValidFreeTrialPlan(yearlySku, "ne4", GsonProvider.concat(flowTag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (inAppSubsDetails != null) {
                            ProductDetails.PricingPhases priceOffer = inAppSubsDetails.getPricingPhases();
                            if (priceOffer != null) {
                                ArrayList phases = new ArrayList(priceOffer.getPricingPhaseList());
                                if (phases != null && !phases.isEmpty()) {
                                    ProductDetails.PricingPhase pricing = DateFormatter.getFirstPricePhase(inAppSubsDetails, "ne4", GsonProvider.concat(flowTag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (pricing != null) {
                                        String priceYHC = pricing.getFormattedPrice();
                                        if (priceYHC != null) {
                                            // A first phase priced "Free", in any case, reads like
                                            // "7 Days free, then just <yearlyPriceText>/year
                                            // <yearlyPerPeriodText>". Any other first-phase price
                                            // reads "<trial> For <price>".
                                            if (priceYHC.equalsIgnoreCase("Free")) {
                                                if (errorText != null) {
                                                    errorText.setVisibility(View.VISIBLE);

                                                    errorText.setText(freeTrialText.concat(" free, then just ").concat(yearlyPriceText).concat("/year")
                                                    .concat(" ").concat(yearlyPerPeriodText));
                                                }

                                            } else if (errorText != null) {
                                                errorText.setVisibility(View.VISIBLE);

                                                errorText.setText(freeTrialText.concat(" For ").concat(priceYHC));

                                            }


                                        }
                                    }
                                    // Strips every S and s before appending, e.g. "7 Days" becomes
                                    // "7 Day free trial".
                                    if (mostPopularText != null)
                                        mostPopularText.setText(freeTrialText.replace("S", "").replace("s", "").concat(" free trial"));
                                    if (rowLayout != null)
                                        rowLayout.setVisibility(View.VISIBLE);
                                    // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, so while the trial
                                    // row is shown the full price appears struck through and the
                                    // subtitle is hidden.
                                    if (fullPriceText != null)
                                        fullPriceText.setPaintFlags(fullPriceText.getPaintFlags() | 16);
                                    if (subtitleText != null)
                                        subtitleText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every call, whatever SKUs are loaded.
        if (dealText != null)
            dealText.setText(String.format(appSubsDescription, appName));

    }


    /**
     * Returns true when billing is unsupported, or when offline and the stored purchase names no
     * product or a product other than getActiveSubscriptionKey(); that key must be non-null.
     * Returns false whenever online or when no purchase detail is stored.
     */
    public final boolean isSubscriptionStale() {
        String sku = getActiveSubscriptionKey();
        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null) {

                // Online, the stored purchase is never checked and the result is false.
                if (!GsonProvider.isConnected()) {
                    PurchaseInfo purchaseDetails;
                    try {
                        // Parses the stored purchase JSON. Any parse failure leaves
                        // purchaseDetails null, which leads to false rather than true.
                        purchaseDetails = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        purchaseDetails = null;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        purchaseDetails = null;
                    }
                    if (purchaseDetails != null) {

                        // first non-empty product id of the stored purchase
                        String premiumId = "";
                        // Takes the first product id that is non-null and non-empty. With no
                        // items, premiumId stays empty and the result is true.
                        if (GsonProvider.countItems(purchaseDetails) > 0) {
                            Iterator iterator = purchaseDetails.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String purchaseDetail = (String) iterator.next();
                                if (purchaseDetail != null && purchaseDetail.length() > 0) {
                                    premiumId = purchaseDetail;
                                    break;
                                }
                            }
                        }
                        if (premiumId.isEmpty()) {
                            return true;
                        } else if (!sku.equals(premiumId)) {
                            // Example: a stored product "a" against active key "b" returns true;
                            // matching ids return false.
                            return true;
                        }
                    }

                }
                return false;
            }
            return false;
        }
        // Billing not supported.
        return true;
    }

    /*
     * Drives a plan-selection paywall sheet. refreshPaywall resets the plan views, highlights the card
     * for selectedPlanIndex, and marks the plan whose id matches the first owned product. It then sets
     * the call-to-action state by comparing the selected plan with a stored purchase record, read from
     * one of two preference entries depending on whether SignInManager reports a signed-in, enabled
     * user. handlePurchaseFinished clears the stored purchase flags, then either goes back through
     * sign-in or validation, or rebuilds the views locally. The is... helpers are linear membership
     * tests over the id lists held in the fields, so they answer true only after other code fills
     * those lists.
     */
    /**
     * The sheet is also its own click listener and the target of purchase and lifecycle callbacks, so
     * those events all work on the same public fields below.
     */
    public ImageView logoImage;
    public final ArrayList<String> bundlePlanIds = new ArrayList<>();
    public final ArrayList<String> expiredIds = new ArrayList<>();

    public String lastRestoreKey = "";

    /**
     * Read as a colour string: when non-empty it goes to Color.parseColor, so it must be a form
     * that method accepts, such as #RRGGBB, or parseColor throws IllegalArgumentException during
     * the refresh.
     */
    public String festivalSubtitle = "";

    public String borderColor = "";

    public String festivalEndDate = "";

    /**
     * Rebuilds the visual state in three passes: selected-card highlight, owned-plan marking, then
     * the CTA state. It returns at once when the activity is gone or the fragment is not added,
     * because later steps call getString, which needs an attached fragment.
     */
    public final void refreshPaywall() {
        if(!ContextUtils.isContextAlive(activity) || !isAdded()) {
            ContextUtils.isContextAlive(activity);
            isAdded();
            isVisible();
            return;
        }
        // Runs before the switch, so the highlight applied below is the last change made to the
        // cards.
        resetPlanViews();

        // Each case pairs a border container with its card: 1 is legalLayout and lifetimeCard, 2
        // is extraActionRow and sixMonthCard, 3 is bottomLayout and monthlyCard, 5 is
        // monthlyLayout2 and monthlyCard2. The chosen card gets elevation 5 and, when
        // festivalSubtitle is set, a shadow in that colour.
        switch (selectedPlanIndex) {
            case 1:
                showTrialLayout();
                if (legalLayout != null) setPlanBorder(legalLayout, festivalSubtitle, borderColor);
                if( lifetimeCard!=null){
                    lifetimeCard.setCardElevation(5f);
                    // Outline shadow colours exist only from API 28 (P); older devices keep the
                    // raised elevation with the default shadow colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            lifetimeCard.setOutlineAmbientShadowColor(festivalColor);
                            lifetimeCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }

                break;
            case 2: showTrialLayout();
                if (extraActionRow != null) setPlanBorder(extraActionRow, festivalSubtitle, borderColor);
                if( sixMonthCard!=null){
                    sixMonthCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            sixMonthCard.setOutlineAmbientShadowColor(festivalColor);
                            sixMonthCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }
                break;
            case 3:
                showTrialLayout();
                if (bottomLayout != null) setPlanBorder(bottomLayout, festivalSubtitle, borderColor);
                if( monthlyCard!=null){
                    monthlyCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            monthlyCard.setOutlineAmbientShadowColor(festivalColor);
                            monthlyCard.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }
                // Case 3 alone also switches to the offer look when isPurchaseOfferVisible is
                // true: the error text is shown, the header gets the selected most-popular
                // background, white badge text and the no-payment line.
                if(isPurchaseOfferVisible()){
                    if( errorText!=null) errorText.setVisibility(View.VISIBLE);
                    if( headerLayout!=null) headerLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular_selected));
                    if( mostPopularText!=null) { mostPopularText.setTextColor(Color.WHITE); }
                    if( cancelAnyTimeText!=null) cancelAnyTimeText.setText("No payment due now");
                }
                break;
            case 5: showTrialLayout();
                if (monthlyLayout2 != null) setPlanBorder(monthlyLayout2, festivalSubtitle, borderColor);
                if( monthlyCard2!=null){
                    monthlyCard2.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (festivalSubtitle != null && !festivalSubtitle.isEmpty()) {
                            int festivalColor = Color.parseColor(festivalSubtitle);
                            monthlyCard2.setOutlineAmbientShadowColor(festivalColor);
                            monthlyCard2.setOutlineSpotShadowColor(festivalColor);
                        }
                    }
                }

                break;
        }


        // Second pass: marks the plan the user already owns. getFirstProductId must return
        // non-null here, since isEmpty is called on it; an empty id skips this whole pass.
        String currentPlan2 = getFirstProductId();
        if(ContextUtils.isContextAlive(activity) && isAdded() && !currentPlan2.isEmpty()) {
            // Matches are tried in order: the plan-5 sku, festivalProId, currentPriceTier, then
            // bundlePrice. If two of these hold the same id, only the first branch runs. Each
            // branch draws the green festival border at width 1.5 on the matching container and
            // shows its paired layout, but only when every view it touches is non-null.
            if (currentPlan2.equals(getPlanSku(5))) {
                if (monthlyBadgeContainer!=null && badgeText!=null && monthlyLayout2!=null && monthlyCard2 !=null) {
                    setBorderBackground( monthlyLayout2, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    monthlyBadgeContainer.setVisibility(View.VISIBLE);
                }
            }

            else if (currentPlan2.equals(festivalProId)) {
                if (lifetimeLayout!=null && legalLayout!=null && lifetimeCard!=null && monthlySavings!=null) {
                    setBorderBackground( legalLayout, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    lifetimeLayout.setVisibility(View.VISIBLE);
                    monthlySavings.setVisibility(View.GONE);
                }
            }

            else if (currentPlan2.equals(currentPriceTier)) {
                if (rowSecondary!=null && extraActionRow!=null && sixMonthCard!=null && label!=null) {
                    setBorderBackground(extraActionRow, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    rowSecondary.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);;
                }
            }
            else if (currentPlan2.equals(bundlePrice) && monthlyLayout!=null && bottomLayout!=null && monthlyCard!=null && expiryText!=null && headerLayout!=null) {
                    setBorderBackground(bottomLayout, 1.5f, festivalEndDate, R.drawable.border_rect_green_festival_paywall);
                    monthlyLayout.setVisibility(View.VISIBLE);
                    expiryText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                      if(subtitleText!=null) subtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
            }

            // Runs even after one of the earlier branches matched. For any owned plan other than
            // bundlePrice it restores the badge text and subtitle. It then re-points bundlePrice
            // at the pro id while the offer is visible, or at the default id otherwise, so the
            // next refresh compares against that id.
            if(!currentPlan2.equals(bundlePrice)){
                if(mostPopularText!=null) mostPopularText.setText("Most Popular");
                if(subtitleText!=null) subtitleText.setVisibility(View.VISIBLE);
                if(rowLayout!=null) rowLayout.setVisibility(View.GONE);


                if(isPurchaseOfferVisible()){
                    bundlePrice = BillingManager.getInstance().getInAppSku();
                } else {
                    bundlePrice = BillingManager.getInstance().getInAppLifetimeSku();
                }
            }
        }


        // Third pass, the CTA state: signed-in users are checked against the verified-details
        // JSON, everyone else against the locally stored purchase JSON.
        if(SignInManager.isSignedInAndEnabled()) {
            String currentPlan = getSelectedPlanId();
            // With no billing support or no verified record there is nothing to compare, so the
            // generic CTA text is set and the method ends.
            if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails()==null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                updateCtaText();
                return;
            }
            SubscriptionInfo subscriptionInfo = null;
            // Any parse failure is only logged; subscriptionInfo then stays null, and the method
            // ends without touching the CTA.
            try {
                Gson gson = JsonUtils.getGson();
                 subscriptionInfo  = (SubscriptionInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if(subscriptionInfo!=null) {
                String signedInActivePlan = getActivePurchaseId();
                // The button changes only when the selected plan equals the active plan and an
                // auto-renew status is present. Exactly "1" counts as renewing and resets the
                // button; any other value, such as "0", plays the animation. applyPlanLayout
                // follows in both cases.
                if (signedInActivePlan != null && !signedInActivePlan.isEmpty() && currentPlan.equals(signedInActivePlan) && subscriptionInfo.getAutoRenewStatus() != null) {
                    if(Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                        resetButton();
                    } else {
                        playButtonAnimation();
                    }
                    applyPlanBorders();

                } else {
                    // Reached when the selected plan is not the active one or no status came back,
                    // so the selected plan gets the normal purchase CTA.
                    updateCtaText();
                }

            }

        } else {
            final String currentPlan = getSelectedPlanId();
            // Emptiness is decided by GsonProvider.isEmptyPayload here, instead of the string
            // checks used on the signed-in path.
            if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail()==null || GsonProvider.isEmptyPayload()) {
                updateCtaText();
                return;
            }
             PurchaseInfo purchaseInfo = null;
            try {
                // The local record is parsed leniently; both catches only log, leaving
                // purchaseInfo null so nothing below runs.
                Gson gson = JsonUtils.getGson();

                purchaseInfo  = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            if(purchaseInfo!=null) {
                // first non-empty product id of the stored purchase
                String purchasedProductId = "";
                // Null and empty entries are skipped, so ids ["", "pro_yearly", "x"] give
                // "pro_yearly". With no usable id the string stays empty and the branch below
                // falls to updateCtaText.
                if (GsonProvider.countProducts(purchaseInfo) > 0) {
                    for (String productId : (Iterable<String>) purchaseInfo.getProductIds()) {
                        if (productId != null && productId.length() > 0) {
                            purchasedProductId = productId;
                            break;
                        }
                    }
                }

                // Mirrors the signed-in path, using the isAutoRenewing flag in place of the "1"
                // status string.
                if (!purchasedProductId.isEmpty() && currentPlan.equals(purchasedProductId)) {
                    if (purchaseInfo.isAutoRenewing()) {
                        resetButton();
                        applyPlanBorders();
                    } else {
                        playButtonAnimation();
                        applyPlanBorders();
                    }
                } else {
                    updateCtaText();
                }
            }
        }

    }

    /**
     * Checks oneTimePlans by calling equals on each stored entry: a null productId just returns
     * false, while a null entry in the list would throw. The same pattern holds for every is...
     * helper below.
     */
    public final boolean isSubscriptionId(String productId) {
        if (oneTimePlans == null || oneTimePlans.size() == 0) {
            return false;
        }
        for (String s : oneTimePlans) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Wipes the stored purchase detail and both ad-free flags first, whatever hasContent or
     * purchaseType says; the rest only chooses how fresh state is obtained.
     */
    public final void handlePurchaseFinished(boolean hasContent, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setPurchasedAdFree(false);
        loadFestivalImage();
        if(SignInManager.isSignedInAndEnabled()) {
            // Restore and the three purchase kinds repeat sign-in with this purchaseType; any
            // other type is validated directly.
            if (purchaseType==SyncTrigger.RESTORE || purchaseType== SyncTrigger.PURCHASE_IN_APP || purchaseType== SyncTrigger.PURCHASE_SUBS || purchaseType== SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, purchaseType);

            } else {
                validateSubscription(purchaseType);
            }
        } else {
            // Signed-out users get a local rebuild. The restore is logged with lastRestoreKey only
            // for RESTORE. isFestivalOffline is cleared before updatePlanViews runs, so the
            // rebuilt views see it false.
            updateSelectedPlan(hasContent);
            hideLoadingState();
            if(purchaseType == SyncTrigger.RESTORE) {
                Logger2.logRestore(activity, lastRestoreKey);
            }
            isFestivalOffline = false;
            updatePlanViews();
            updateViewVisibility();
            displayPurchaseSelection("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Membership test over bundleProductList; an empty list returns false without scanning.
     */
    public final boolean isInAppProduct(String productId) {
        if (bundleProductList == null || bundleProductList.size() == 0) {
            return false;
        }
        for (String s : bundleProductList) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over consumableIds.
     */
    public final boolean isConsumable(String productId) {
        if (consumableIds == null || consumableIds.size() == 0) {
            return false;
        }
        for (String s : consumableIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over bundlePlanIds.
     */
    public final boolean isPromo(String productId) {
        if (bundlePlanIds == null || bundlePlanIds.size() == 0) {
            return false;
        }
        for (String s : bundlePlanIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands product reloading entirely to the BillingManager singleton.
     */
    public final void reloadProducts() {
        BillingManager.getInstance().refreshProducts();
    }

    /**
     * Membership test over lifetimeIds.
     */
    public final boolean isLifetime(String productId) {
        if (lifetimeIds == null || lifetimeIds.size() == 0) {
            return false;
        }
        for (String s : lifetimeIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test over expiredIds.
     */
    public final boolean isExpired(String productId) {
        if (expiredIds == null || expiredIds.size() == 0) {
            return false;
        }
        for (String s : expiredIds) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Membership test over activeSkus; the ids must match exactly, case included.
     */
    public final boolean isPurchased(String productId) {
        Objects.toString(activeSkus);
        if (activeSkus == null || activeSkus.size() == 0) {
            return false;
        }
        for (String s : activeSkus) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Membership test over festivalProductList.
     */
    public final boolean isPending(String productId) {
        Objects.toString(festivalProductList);
        if (festivalProductList == null || festivalProductList.size() == 0) {
            return false;
        }
        for (String s : festivalProductList) {
            if (s.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** The purchase list is matched on the UI thread by DispatchTask (kind 11) while the sheet is attached. */
    @Override
    public final void queryPages(List purchases, SyncTrigger trigger) {
        if (ContextUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchTask(this, purchases, trigger, 11, false));
        }
    }
}
