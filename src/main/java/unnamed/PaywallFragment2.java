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

/**
 * The dataList fields and the iterators below use raw types, so casting their elements is
 * unchecked; the suppression covers those casts.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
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
    public TextView textView42;
    public TextView textView43;
    public FragmentActivity fragmentActivity;
    public TextView textView44;
    public TextView textView45;
    public DbHelperBridge dbHelperBridge;
    public TextView textView46;
    public TextView textView47;
    public AnalyticsEvent analyticsEvent;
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
    public PermissionConfig permissionConfig;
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
        if (AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isUnavailable()) return "";
        PurchaseInfo parsedDetail;
        try {
            JsonMapper jsonMapper = JsonUtils.getGson();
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
        if (AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isUnavailable()) return "";
        PurchaseInfo parsedDetail;
        try {
            JsonMapper jsonMapper = JsonUtils.getGson();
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

        if (isYearlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.YEAR, 1, sdf, now);
        }

        if (isMonthlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 1, sdf, now);
        }

        if (isHalfYearlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 6, sdf, now);
        }

        if (isWeeklyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.WEEK_OF_MONTH, 1, sdf, now);
        }

        if (isAlternateYearlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.YEAR, 1, sdf, now);
        }

        if (isAlternateMonthlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 1, sdf, now);
        }

        if (isAlternateHalfYearlyPlan(productId)) {
            return !BundleUtils2.isExpired(originTime, Calendar.MONTH, 6, sdf, now);
        }

        if (isAlternateWeeklyPlan(productId)) {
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
                JsonMapper jsonMapper = JsonUtils.getGson();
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
                if (!productId.isEmpty() && getActiveSku().equals(productId)) {
                    // Both branches open the same page; only the active-purchase branch also
                    // clears purchaseInProgress. Liveness is checked again before each launch.
                    if (parsedDetail.isActive() && AppUtils2.isContextAlive(activity) && isAdded()) {
                        purchaseInProgress = false;
                        BillingManager.getInstance();
                        // The page URL carries the active SKU and this app's package name as query
                        // parameters.
                        BillingManager.openManagementPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                                        + getActiveSku() + "&package=" + activity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        BillingManager.getInstance();
                        BillingManager.openManagementPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                                        + getActiveSku() + "&package=" + activity.getPackageName()));
                    }
                } else if (selectedPlan.equals(subscriptionPlanKey)) {
                    startPurchase(getActiveSku());
                }
            } else if (selectedPlan.equals(subscriptionPlanKey)) {
                startPurchase(getActiveSku());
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
    @Override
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
    public final void onProductDetailsFailed(String errorMessage, SyncTrigger su1) {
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
                bundle.putString("purchase_product_id", getActiveSku());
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
            bundle.putString("purchase_product_id", getActiveSku());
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
}
