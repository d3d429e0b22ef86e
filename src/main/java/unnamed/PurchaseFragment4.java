/*
 * Runs a purchase bottom sheet that lets the user pick a lifetime or subscription plan and then
 * either buys it or opens the store's subscription page. It reads the stored purchase record from
 * AppPreferences and parses it into PurchaseInfo. From that record it finds the owned product id,
 * whether that plan is still inside its period, and what a purchase tap should do. The current
 * choice lives in selectedPlanType and planMode; applyNoTrialPlan sets them from the remote
 * paywall config, and the analytics methods read them when they build event bundles from the
 * shared screen-context fields. logPurchaseClick arms analyticsPending so that logPurchaseFailure
 * reports at most one failure per click. Billing callbacks refresh the UI or post a retry dialog,
 * and every UI or billing step first checks that the host activity is usable and the fragment is
 * added.
 */
package unnamed;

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
 * Bottom sheet that handles its own view clicks and receives purchase and lifecycle callbacks
 * through the implemented listeners. Almost all of its state is public fields that are shared
 * between the plan-selection, billing and analytics methods below.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public static int sequenceCounter;
    public CardView cardView1;
    public TextView textView1;
    public TextView textView2;
    public LottieAnimationView animLoading;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView textView7;
    public TextView textView8;
    public TextView textView9;
    public TextView textView10;
    public TextView amountText;
    public TextView textView11;
    public RelativeLayout relativeLayout1;
    public TextView textView12;
    public TextView textView13;
    public TextView textView14;
    public TextView textView15;
    public TextView btnSubsPurchase;
    public TextView textView16;
    public Handler delayHandler;
    public TextView textView17;
    public RelativeLayout relativeLayout2;
    public TextView textView18;
    public DismissRunnable delayedRunnable;
    public TextView textView19;
    public RelativeLayout relativeLayout3;
    public TextView textView20;
    public TextView textView21;
    public RelativeLayout relativeLayout4;
    public TextView textView22;
    public TextView textView23;
    public RelativeLayout relativeLayout5;
    public TextView textView24;
    public TextView textView25;
    public RelativeLayout relativeLayout6;
    public TextView textView26;
    public LinearLayout linearLayout1;
    public TextView textView27;
    public RelativeLayout relativeLayout7;
    public LinearLayout linearLayout2;
    public LinearLayout linearLayout3;
    public TextView textView28;
    public RelativeLayout relativeLayout8;
    public LinearLayout linearLayout4;
    public LinearLayout linearLayout5;
    public TextView textView29;
    public LinearLayout linearLayout6;
    public ImageView imageView1;
    public LinearLayout linearLayout7;
    public TextView textView30;
    public LinearLayout linearLayout8;
    public View dividerView;
    public DecimalFormat decimalFormat;
    /**
     * Created lazily by loadIconResource on first use and then reused for every later icon load.
     */
    public BitmapPool imageLoader;
    public TextView textView31;
    public LinearLayout linearLayout9;
    public ImageView imageView2;
    public GradientDrawable roundedBackground;
    public TextView textView32;
    public LinearLayout linearLayout10;
    public PaywallViewHelper paywallViewHelper;
    public LinearLayout linearLayout11;
    public View rootView;
    public Handler mainHandler;
    public LinearLayout linearLayout12;
    /**
     * Every UI, billing and dialog step here first checks this activity and isAdded();
     * openSubscriptionManagement also takes the package name from it.
     */
    public Activity hostActivity;
    public PurchaseScreenTask purchaseScreenTask;
    public TextView textView33;
    public FragmentActivity fragmentActivity;
    public TextView textView34;
    public PurchaseDialogHelper purchaseDialogHelper;
    public TextView textView35;
    public PurchaseSessionHelper purchaseSessionHelper;
    public int currentIndex;
    public TextView textView36;
    public TextView textView37;
    public TextView textView38;
    public boolean flag1;
    public ScrollView scrollView;
    public TextView textView39;
    public ImageView imageView3;
    public TextView textView40;
    public MaterialCardView materialCardView;
    public TextView textView41;
    public ImageView imageView4;
    public TextView textView42;
    public TextView textView43;
    public LinearLayout linearLayout13;
    public TextView textView44;
    public LinearLayout linearLayout14;
    public TextView textView45;
    public LinearLayout linearLayout15;
    public TextView textView46;
    public LinearLayout linearLayout16;
    public TextView textView47;
    public TextView textView48;
    public TextView textView49;
    public TextView textView50;
    public TextView textView51;
    public RelativeLayout relativeLayout9;
    public boolean flag2;
    public RelativeLayout relativeLayout10;
    public boolean flag3;
    public LinearLayout linearLayout17;
    public LoadingDialogHelper loadingDialogHelper;
    public LinearLayout linearLayout18;
    public CardView cardView2;
    public TextView textView52;
    public TextView textView53;
    public ImageView imageView5;
    public TextView textView54;
    public ImageView imageView6;
    public TextView textView55;
    public TextView textView56;
    public ImageView imageView7;
    public LinearLayout linearLayout19;
    public TextView textView57;
    public TextView textView58;
    public TextView textView59;
    public RelativeLayout relativeLayout11;
    public TextView textView60;
    public TextView textView61;
    public RelativeLayout relativeLayout12;
    public TextView textView62;
    public RelativeLayout relativeLayout13;
    public RelativeLayout relativeLayout14;
    public TextView textView63;
    public CardView cardView3;
    public RelativeLayout relativeLayout15;
    public TextView textView64;
    public CardView cardView4;
    public TextView textView65;
    public TextView textView66;
    public CardView cardView5;
    public TextView textView67;
    public TextView textView68;
    public CardView cardView6;
    public TextView textView69;
    public TextView textView70;
    // 0 => lifetime, 1 => monthly, 2 => six months, 3 => any other subscription plan, 5 => weekly
    public int planMode = 0;
    public String logTag = "PlanWiz";
    public String textValue1 = "";
    public String textValue2 = "";
    /**
     * isPlanActive matches a product id against fixed fields by period: this field and
     * weeklyProductId2 get one week, the monthly ids one month, the six-month ids six months, and
     * the twelve-month and yearly ids one year.
     */
    public String weeklyProductId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "";
    public String textValue3 = "";
    public String textValue4 = "";
    public String textValue5 = "";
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
    public final ArrayList planIdList1 = new ArrayList<>();
    public final ArrayList planIdList2 = new ArrayList<>();
    public final ArrayList planIdList3 = new ArrayList<>();
    public final ArrayList planIdList4 = new ArrayList<>();
    /**
     * Exact-match list read by isInFreePlanList; isPlanActive gives these products a one-week
     * period, and it checks this list last.
     */
    public final ArrayList freePlanNames = new ArrayList<>();
    public final ArrayList planIdList5 = new ArrayList<>();
    public final ArrayList planIdList6 = new ArrayList<>();
    public final ArrayList planIdList7 = new ArrayList<>();
    public String textValue6 = "";
    public String textValue7 = "";
    public String textValue8 = "";
    public String textValue9 = "";
    public String textValue10 = "";
    /**
     * Compared with equals against subscriptionPlanType and lifetimePlanType. The result decides
     * whether a tap starts a subscription purchase and which product id the analytics events
     * report.
     */
    public String selectedPlanType = "";
    public String textValue11 = "";
    public String lifetimePlanType = "";
    public String subscriptionPlanType = "";
    public String textValue12 = "";
    public String textValue13 = "";
    public String textValue14 = "";
    public String textValue15 = "";
    public String textValue16 = "";
    /**
     * Cleared when openSubscriptionManagement opens the management page for an auto-renewing
     * purchase.
     */
    public boolean hasIntroOffer = false;
    public boolean flag4 = true;
    public String textValue17 = "";
    public String textValue18 = "";
    public String textValue19 = "";
    public String textValue20 = "";
    public String textValue21 = "";
    public String textValue22 = "";
    public String textValue23 = "";
    public String textValue24 = "";
    public String textValue25 = "";
    public String textValue26 = "";
    public String textValue27 = "";
    public String textValue28 = "";
    public String textValue29 = "";
    public String textValue30 = "";
    public String textValue31 = "";
    public String textValue32 = "";
    public String textValue33 = "";
    public String textValue34 = "";
    public String textValue35 = "";
    public String textValue36 = "";
    public String textValue37 = "";
    public String textValue38 = "";
    public String textValue39 = "";
    public String textValue40 = "";
    public String textValue41 = "";
    public String textValue42 = "";
    public String textValue43 = "";
    public String textValue44 = "";
    public String textValue45 = "";
    public String textValue46 = "";
    public String textValue47 = "";
    public String textValue48 = "";
    public String textValue49 = "";
    public String textValue50 = "";
    public String textValue51 = "";
    public String textValue52 = "";
    public String textValue53 = "";
    public String textValue54 = "";
    public String textValue55 = "";
    public String textValue56 = "";
    public String textValue57 = "";
    public boolean flag5 = true;
    public int timerCount = 0;
    public long timerMillis = 0L;
    public String textValue58 = "";
    public boolean flag6 = false;
    /**
     * The analytics methods send nothing while this is null or empty; otherwise it becomes the
     * suffix of the per-source event names.
     */
    public String comeFrom = "";
    public String textValue59 = "";
    /**
     * Together with the fields below, this is optional screen context; each one goes into the
     * analytics bundle only when it is non-empty.
     */
    public String fromScreen = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean flag7 = false;
    public boolean flag8 = false;
    /**
     * Set by logPurchaseClick and cleared by logPurchaseFailure, so at most one failure event is
     * logged after each logged click.
     */
    public boolean analyticsPending = false;
    public int selectedPosition = -1;
    public boolean flag9 = false;
    public FestivalPaywallResponse paywallConfig2 = new FestivalPaywallResponse();
    public String textValue60 = "";
    public String textValue61 = "";
    public String textValue62 = "";
    public String textValue63 = "";
    public String textValue64 = "";
    public String textValue65 = "";
    public String textValue66 = "";
    public String textValue67 = "";
    public String textValue68 = "";
    public String textValue69 = "";
    public String textValue70 = "";
    public String textValue71 = "";
    /**
     * Sent as the "name" parameter of the analytics events when it is non-empty.
     */
    public String purchaseUserName = "";
    public String textValue72 = "";
    public String textValue73 = "";
    public String textValue74 = "";
    /**
     * Set on every call to openSubscriptionManagement, before the activity checks, so it is true
     * even when nothing is opened.
     */
    public boolean hasShownOffer = false;
    public boolean flag10 = false;
    public boolean flag11 = false;
    public boolean flag12 = false;
    public String textValue75 = "";
    public String textValue76 = "";

    /**
     * Opens a URL in a custom tab tinted with the app colour. Play Store links go to the store app
     * when it is installed; otherwise the tab is pinned to Chrome when Chrome is installed, and
     * else the default handler is used. Nothing happens when the activity is not valid.
     */
    public static void openUrl(Activity context, String url) {
        if (AppUtils2.isActivityValid(context)) {
            xs0 builder = new xs0();
            builder.b();
            builder.c();
            // OR-ing in 0xff000000 forces the colour fully opaque, so the toolbar is never
            // see-through; for example 0x00336699 becomes 0xff336699.
            int color = vl0.getColor(context, com.planner.journal.R.color.colorStart) | 0xff000000;
            Bundle bundle = new Bundle();
            // The toolbar colour goes in as a raw extra under its support-library key and is
            // attached to the builder before the intent is built.
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            builder.d = bundle;
            ys0 customTabsIntent = builder.a();
            Intent intent = customTabsIntent.a;
            Objects.toString(Uri.parse(url));
            // Both http and https store links are recognised, but only with the exact
            // "play.google.com/" prefix, so other store hosts fall through to the browser path.
            if (url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) {
                // If the store app is missing, the link is not lost: control drops to the Chrome
                // check below and opens as a web page.
                if (AppUtils2.isPackageInstalled(context.getPackageManager(), "com.android.vending")) {
                    intent.setPackage("com.android.vending");
                    customTabsIntent.a(context, Uri.parse(url));
                    return;
                }
            }
            if (AppUtils2.isPackageInstalled(context.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                customTabsIntent.a(context, Uri.parse(url));
            } else {
                // No package is set here, so the system picks whichever app handles the URI.
                customTabsIntent.a(context, Uri.parse(url));
            }
        }
    }

    /**
     * Returns the first non-empty product id in the stored purchase record. It returns an empty
     * string when billing is unsupported, no record is stored, purchase checks are disabled,
     * parsing fails or the record lists no products.
     */
    public static String getFirstPlanId() {
        String firstPlanId = "";
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return firstPlanId;
        }
        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckDisabled()) {
            PurchaseInfo purchaseDetail;
            try {
                Gson parser = JsonUtils.getJsonParser();
                String json = AppPreferences.getInstance().getPurchasedDetail();
                // Any exception from parsing, typed or not, is printed and treated as having no
                // record, so a corrupt stored value never escapes this method.
                purchaseDetail = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseDetail = null;
            } catch (Throwable e2) {
                e2.printStackTrace();
                purchaseDetail = null;
            }
            // The id list is scanned in iteration order and null or empty entries are skipped; for
            // example [null, "", "a", "b"] yields "a".
            if (purchaseDetail != null && GsonProvider.getProductCount(purchaseDetail) > 0) {
                Iterator it = BundleUtils2.getProductIdIterator(purchaseDetail);
                while (it.hasNext()) {
                    String temp = (String) it.next();
                    if (temp != null && temp.length() > 0) {
                        firstPlanId = temp;
                        break;
                    }
                }
            }
        }
        return firstPlanId;
    }

    /**
     * Like getFirstPlanId, but it reads the record's single getProductId() value instead of
     * scanning the id list. It returns an empty string on every guard failure, parse failure, or
     * null or empty id.
     */
    public static String getActivePlanId() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return "";
        }
        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckDisabled()) {
            PurchaseInfo purchaseInfo;
            try {
                Gson parser = JsonUtils.getJsonParser();
                String json = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e2) {
                e2.printStackTrace();
                purchaseInfo = null;
            }
            if (purchaseInfo == null || purchaseInfo.getProductId() == null || purchaseInfo.getProductId().isEmpty()) {
                return "";
            } else {
                return purchaseInfo.getProductId();
            }
        }
        return "";
    }

    /**
     * Appends every visible fragment to visibleList, depth first, with each parent added before
     * its own visible children. Hidden fragments are skipped together with their whole child
     * subtree.
     */
    public static void collectVisibleFragments(List list, ArrayList visibleList) {
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = (Fragment) list.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        visibleList.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        // Recursing through each child manager reaches nested fragments at any
                        // depth; the recursion ends at fragments that have no visible children.
                        if (childFragmentManager != null) {
                            collectVisibleFragments(childFragmentManager.getFragments(), visibleList);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when productId equals one of the names exactly, case included. An empty
     * list or a null productId gives false.
     */
    public final boolean isInFreePlanList(String productId) {
        boolean found = false;
        Objects.toString(this.freePlanNames);
        if (this.freePlanNames != null) {
            if (this.freePlanNames.size() != 0) {
                Iterator it = this.freePlanNames.iterator();
                while (it.hasNext()) {
                    String freePlanName = (String) it.next();
                    if (freePlanName.equals(productId)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Decides whether a purchase made at purchaseTime (milliseconds since the epoch) is still
     * inside the period its product id implies. The fixed id fields are checked first, then the id
     * lists, and the first match fixes the period. A product id that matches nothing counts as
     * inactive.
     */
    public final Boolean isPlanActive(String productId, Long purchaseTime) {
        // A zero timestamp means no purchase time was recorded, so the plan counts as inactive
        // before any date work is done.
        if (purchaseTime == 0) {
            return false;
        }
        if (productId == null || productId.equals("")) {
            return false;
        }
        Date startCalendar = new Date(purchaseTime);
        Date today = new Date();
        String originFormat = "yyyy-MM-dd HH:mm:ss.SSS";
        // The formatter uses the device locale and is passed to the period helper together with
        // the start calendar and the current time.
        SimpleDateFormat f1 = new SimpleDateFormat(originFormat, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(startCalendar);
        if (productId.equals(activeMonthlyPurchaseId) || productId.equals(monthlyProductId2) || productId.equals(monthlyProductId3) ||
                productId.equals(monthlyProductId4) || productId.equals(monthlyProductId5)) {
            // hasPeriodPassed gets the calendar field and the amount, here one month, and its
            // answer is negated, so true means the period has not run out yet.
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 1, f1, today);
        } else if (productId.equals(activeSixMonthlyPurchaseId) || productId.equals(sixMonthProductId2) || productId.equals(sixMonthProductId3) ||
                productId.equals(sixMonthProductId4) || productId.equals(sixMonthProductId5)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 6, f1, today);
        } else if (productId.equals(activeTwelveMonthlyPurchaseId) || productId.equals(yearlyProductId2) || productId.equals(yearlyProductId3) ||
                productId.equals(yearlyProductId4) || productId.equals(yearlyProductId5) || productId.equals(freeTrialTwelveMonthlyPurchaseId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.YEAR, 1, f1, today);
        } else if (productId.equals(weeklyProductId) || productId.equals(weeklyProductId2)) {
            // Adding one WEEK_OF_MONTH moves the date forward seven days. A purchase at Jan 1
            // 10:00 stays active until the current time passes Jan 8 10:00, and the exact end
            // instant still counts as active.
            cal.add(Calendar.WEEK_OF_MONTH, 1);
            return !cal.getTime().before(today);
        } else if (isInYearlyPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.YEAR, 1,
                    f1, today);
        } else if (isInMonthlyPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 1,
                    f1, today);
        } else if (isInSixMonthPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 6,
                    f1, today);
        } else if (isInWeeklyPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.WEEK_OF_MONTH, 1,
                    f1, today);
        } else if (isInFreeYearlyPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.YEAR, 1,
                    f1, today);
        } else if (isInFreeMonthlyPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 1,
                    f1, today);
        } else if (isInFreeSixMonthPlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.MONTH, 6,
                    f1, today);
        } else if (isInFreePlanList(productId)) {
            return !BundleUtils2.hasPeriodPassed(cal, Calendar.WEEK_OF_MONTH, 1,
                    f1, today);
        } else {
            return false;
        }
    }

    /**
     * On a purchase tap, this either starts a subscription purchase or opens the store's
     * subscription page for the selected product. If the stored purchase owns exactly the selected
     * product, the page opens; otherwise a new purchase starts, but only when a subscription plan
     * is selected.
     */
    public final void openSubscriptionManagement() {
        hasShownOffer = true;
        if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
            PurchaseInfo purchaseInfo;
            try {
                Gson parser = JsonUtils.getJsonParser();
                String json = AppPreferences.getInstance().getPurchasedDetail();
                // The stored record may be missing or corrupt; either way the exceptions leave
                // purchaseInfo null, and the no-record branch below handles that.
                purchaseInfo = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null) {
                String tempPurchaseID = "";
                if (GsonProvider.getProductCount(purchaseInfo) > 0) {
                    // Takes the first non-empty owned id, in the same way as getFirstPlanId.
                    Iterator it = purchaseInfo.getProductIds().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String temp = (String) it.next();
                            if (temp != null && temp.length() > 0) {
                                tempPurchaseID = temp;
                                break;
                            }
                        } else break;
                    }
                }
                // For example, if "a" is owned and "a" is selected, control goes on to open the
                // management page. If "b" is selected, or no id is found, a purchase of "b" starts
                // instead.
                if (tempPurchaseID.isEmpty() || !getSelectedProductId().equals(tempPurchaseID)) {
                    // With the lifetime plan selected, this path returns without doing anything.
                    if (selectedPlanType.equals(subscriptionPlanType)) {
                        String productIdToPurchase = getSelectedProductId();
                        startSubscriptionPurchase(productIdToPurchase);
                    }
                    return;
                }
                // Both branches open the same deep link; the auto-renewing branch also clears
                // hasIntroOffer first.
                if (purchaseInfo.isAutoRenewing()) {
                    if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
                        hasIntroOffer = false;
                        // Use SKU to deep-link the correct subscription item
                        BillingManager billingManager = BillingManager.getInstance();
                        Activity activity =
                                hostActivity;
                        Uri uriToDefaultPlan =
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingManager.openUri(activity, uriToDefaultPlan);
                    }
                } else {
                    if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
                        // Use SKU to deep-link the correct subscription item
                        BillingManager billingManager = BillingManager.getInstance();
                        Activity activity =
                                hostActivity;
                        Uri uriToDefaultPlan =
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingManager.openUri(activity, uriToDefaultPlan);
                    }
                }
            } else {
                // With no parsed record the user cannot own anything, so a selected subscription
                // always goes to purchase.
                if (selectedPlanType.equals(subscriptionPlanType)) {
                    String productIdToPurchase = getSelectedProductId();
                    startSubscriptionPurchase(productIdToPurchase);
                }
            }
        }
    }

    /**
     * Billing state changes are passed straight to updateUiAfterPurchase with the same request.
     */
    @Override
    public final void onBillingStateChanged(SyncTrigger updateRequest) {
        updateUiAfterPurchase(updateRequest);
    }

    /**
     * Loads a drawable resource into the view through the shared loader. It does nothing for a
     * null view or when the activity is not alive or the fragment not added.
     */
    public final void loadIconResource(ImageView imageView, int resId) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            if (imageView == null) {
                return;
            }
            if (imageLoader == null) {
                imageLoader = new BitmapPool(hostActivity, 10);
            }
            imageLoader.loadResource(imageView, resId);
        }
    }

    @Override
    public final void onProductDetailsFailed(String code, SyncTrigger updateRequest) {
        if (code != null && !code.isEmpty()) {
            // The code gets a fixed suffix so that log lines from this callback can be told apart.
            String errorCode = code + "> onProductDetailsFailed() \n";
            AppUtils2.writeLog(hostActivity, "PURCHASE_SCREEN_V3", errorCode);
        }
        if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
            // The retry dialog task is posted to the UI thread because this callback may come from
            // a non-UI thread; the same request is passed along so it can be retried.
            hostActivity.runOnUiThread(new PurchaseRetryDialogTask(this, updateRequest, 1));
        }
    }

    /**
     * Logs a purchase-button click only when comeFrom is set. It arms analyticsPending so that a
     * later failure can be matched to this click.
     */
    public final void logPurchaseClick() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            analyticsPending = true;
            Bundle params = new Bundle();
            if (fromScreen != null && !fromScreen.isEmpty()) {
                params.putString("is_from", fromScreen);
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

            // Only the subscription and lifetime types add a product id; for lifetime, the id at
            // index 4 of getProductIdByIndex is used.
            if (selectedPlanType.equals(subscriptionPlanType)) {
                params.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedPlanType.equals(lifetimePlanType)) {
                params.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (purchaseUserName != null && !purchaseUserName.isEmpty()) {
                params.putString("name", purchaseUserName);
            }
            // With comeFrom "home" the event is "purchase_btn_click_from_home"; the same bundle is
            // also logged under the shared common event.
            String comeFrom2 = "purchase_btn_click_from_" + comeFrom;
            Analytics2.getDefaultInstance().logEvent(params, comeFrom2);
            Analytics2.getDefaultInstance().logEvent(params, "p_b_c_f_common");
        }
    }

    /**
     * Sends the failure counterpart of logPurchaseClick, with the same parameters. It fires only
     * while a click is pending and clears the flag first, so repeated failure callbacks log once.
     */
    public final void logPurchaseFailure() {
        if (comeFrom != null && !comeFrom.isEmpty() && analyticsPending) {
            analyticsPending = false;
            Bundle params = new Bundle();
            if (fromScreen != null && !fromScreen.isEmpty()) {
                params.putString("is_from", fromScreen);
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

            if (selectedPlanType.equals(subscriptionPlanType)) {
                params.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedPlanType.equals(lifetimePlanType)) {
                params.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (purchaseUserName != null && !purchaseUserName.isEmpty()) {
                params.putString("name", purchaseUserName);
            }
            // With comeFrom "home" the event is "purchase_failed_from_home"; it is also logged
            // under the shared common failure event.
            String failureEvent = "purchase_failed_from_" + comeFrom;
            Analytics2.getDefaultInstance().logEvent(params, failureEvent);
            Analytics2.getDefaultInstance().logEvent(params, "p_f_f_common");
        }
    }

    /**
     * Picks the default plan for a paywall without a free trial from remote config, selects it on
     * screen, and can replace the button text.
     */
    public final void applyNoTrialPlan() {
        try {
            // A missing campaign, or one that has no config, falls back to the "mom" config; if
            // that is missing too, nothing changes.
            String campaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            if (campaign == null || campaign.isEmpty()) {
                campaign = "mom";
            }
            PaywallConfig paywallConfig = LockHolder.getInstance().getPaywallConfig(campaign);
            if (paywallConfig == null) {
                paywallConfig = LockHolder.getInstance().getPaywallConfig("mom");
            }
            if (paywallConfig != null) {
                String defaultProduct = "";
                // The preferred plan is used only when the list contains it; otherwise "lifetime"
                // is used. For example, with list [monthly, lifetime] and preferred "weekly" the
                // result is "lifetime". Without a list, the preferred plan is taken as it is.
                if (paywallConfig.getPlanListNoTrial() != null &&
                        !paywallConfig.getPlanListNoTrial().isEmpty() &&
                        paywallConfig.getSelectedPlanNoTrial() != null &&
                        !paywallConfig.getSelectedPlanNoTrial().isEmpty()) {
                    if (paywallConfig.getPlanListNoTrial().contains(paywallConfig.getSelectedPlanNoTrial())) {
                        defaultProduct = paywallConfig.getSelectedPlanNoTrial();
                    } else {
                        defaultProduct = "lifetime";
                    }
                } else if (paywallConfig.getSelectedPlanNoTrial() != null &&
                        !paywallConfig.getSelectedPlanNoTrial().isEmpty()) {
                    defaultProduct = paywallConfig.getSelectedPlanNoTrial();
                } else {
                    defaultProduct = "lifetime";
                }

                // The screen changes only when a preferred plan is configured, so the "lifetime"
                // fallback for a missing preference never reaches the UI.
                if (paywallConfig.getSelectedPlanNoTrial() != null &&
                        !paywallConfig.getSelectedPlanNoTrial().isEmpty()) {
                    // Plan names map to planMode as follows: "weekly" to 5, "monthly" to 1,
                    // "six_month" to 2, "lifetime" to 0. Any other name, such as a yearly plan,
                    // maps to 3.
                    if (defaultProduct.equals("weekly")) {
                        selectedPlanType = subscriptionPlanType;
                        planMode = 5;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                    } else if (defaultProduct.equals("monthly")) {
                        selectedPlanType = subscriptionPlanType;
                        planMode = 1;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                    } else if (defaultProduct.equals("six_month")) {
                        selectedPlanType = subscriptionPlanType;
                        planMode = 2;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                    } else if (defaultProduct.equals("lifetime")) {
                        // The lifetime plan switches the selection type and refreshes through its
                        // own styling calls instead of the subscription refresh pair.
                        selectedPlanType = lifetimePlanType;
                        planMode = 0;
                        showYearlyPlanState();
                        applyLifetimePlanStyle();
                    } else {
                        selectedPlanType = subscriptionPlanType;
                        planMode = 3;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                    }
                    // The no-trial CTA text, when set, replaces both the purchase button label and
                    // the amount text.
                    if (paywallConfig.getNoTrialPlanCTAText() != null &&
                            !paywallConfig.getNoTrialPlanCTAText().isEmpty()) {
                        if (btnSubsPurchase != null) {
                            btnSubsPurchase.setText(paywallConfig.getNoTrialPlanCTAText());
                        }
                        if (amountText != null) {
                            amountText.setText(paywallConfig.getNoTrialPlanCTAText());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure part-way through is swallowed, so the plan selection may already have
            // changed while the CTA text has not.
            e.printStackTrace();
        }
    }
}
