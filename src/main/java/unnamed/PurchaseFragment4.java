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

import com.android.billingclient.api.ProductDetails;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonSyntaxException;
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
import com.google.gson.JsonParseException;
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
import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import androidx.fragment.app.DialogFragment;
import org.json.JSONArray;
import org.json.JSONObject;
import com.planner.journal.R;
import java.util.Arrays;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.WeakHashMap;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that handles its own view clicks and receives purchase and lifecycle callbacks
 * through the implemented listeners. Almost all of its state is public fields that are shared
 * between the plan-selection, billing and analytics methods below.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener, MessageCallback, BillingCallback {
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
    public int selectedPlanIndex;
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
            int color = ContextCompat.getColor(context, com.planner.journal.R.color.colorStart) | 0xff000000;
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
        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseDetail;
            try {
                Gson parser = JsonUtils.getGson();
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
            if (purchaseDetail != null && GsonProvider.countProducts(purchaseDetail) > 0) {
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
        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseInfo;
            try {
                Gson parser = JsonUtils.getGson();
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
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1, f1, today);
        } else if (productId.equals(activeSixMonthlyPurchaseId) || productId.equals(sixMonthProductId2) || productId.equals(sixMonthProductId3) ||
                productId.equals(sixMonthProductId4) || productId.equals(sixMonthProductId5)) {
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6, f1, today);
        } else if (productId.equals(activeTwelveMonthlyPurchaseId) || productId.equals(yearlyProductId2) || productId.equals(yearlyProductId3) ||
                productId.equals(yearlyProductId4) || productId.equals(yearlyProductId5) || productId.equals(freeTrialTwelveMonthlyPurchaseId)) {
            return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1, f1, today);
        } else if (productId.equals(weeklyProductId) || productId.equals(weeklyProductId2)) {
            // Adding one WEEK_OF_MONTH moves the date forward seven days. A purchase at Jan 1
            // 10:00 stays active until the current time passes Jan 8 10:00, and the exact end
            // instant still counts as active.
            cal.add(Calendar.WEEK_OF_MONTH, 1);
            return !cal.getTime().before(today);
        } else if (inactiveTwelveMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1,
                    f1, today);
        } else if (inactiveMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1,
                    f1, today);
        } else if (inactiveSixMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6,
                    f1, today);
        } else if (inactiveWeeklyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.WEEK_OF_MONTH, 1,
                    f1, today);
        } else if (studentInactiveTwelveMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1,
                    f1, today);
        } else if (studentInactiveMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1,
                    f1, today);
        } else if (studentInactiveSixMonthlyProducts.contains(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6,
                    f1, today);
        } else if (isInFreePlanList(productId)) {
            return !BundleUtils2.isExpired(cal, Calendar.WEEK_OF_MONTH, 1,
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
                Gson parser = JsonUtils.getGson();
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
                if (GsonProvider.countProducts(purchaseInfo) > 0) {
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
                        billingManager.openCustomTab(activity, uriToDefaultPlan);
                    }
                } else {
                    if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
                        // Use SKU to deep-link the correct subscription item
                        BillingManager billingManager = BillingManager.getInstance();
                        Activity activity =
                                hostActivity;
                        Uri uriToDefaultPlan =
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingManager.openCustomTab(activity, uriToDefaultPlan);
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
    public final void renamePage(String code, SyncTrigger updateRequest) {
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
            PaywallConfig paywallConfig = CacheHelper.getNetworkCache().getCachedComposition(campaign);
            if (paywallConfig == null) {
                paywallConfig = CacheHelper.getNetworkCache().getCachedComposition("mom");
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

    /*
     * Runs a paywall bottom sheet that starts one-time and subscription purchases through
     * BillingManager, reacts to billing errors and purchase history, and decides what happens when the
     * sheet is closed. Product ids live in the SKU fields and lists. openFrom, purchaseFrom and the
     * template fields carry the context copied into each analytics bundle. A purchase call sets
     * isPurchaseInProgress before the billing flow starts, and onPurchaseError clears it.
     * applyPaywallConfig must run before the theme fields are read, because it copies them out of
     * paywallConfig. When pro status changes, refreshProState calls onResume on the visible fragments
     * and the host activity.
     */
    /**
     * Billing code calls back into the sheet through the PurchaseListener methods onPurchaseError and
     * onPurchasedHistory. Both hand their results to the UI through hostActivity.
     */

    public RelativeLayout mainParentLayout;
    public RelativeLayout lifetimePlanLayout;
    public RelativeLayout subscriptionPlanLayout;
    public LinearLayout plansLayout;
    /**
     * Integer flag copied from getIsShowOnlyTwoPlans in applyPaywallConfig.
     */
    public int showOnlyTwoPlans;
    public ImageView imgClose;
    public ImageView imgFestival;
    public TextView txtTitle;
    public TextView txtDescription;
    /**
     * Receives onClose when closing the sheet shows no offer. When an offer is shown, it is handed
     * to the offer dialog instead. On the pro-content path of showExitOffer, a non-null value
     * turns the offer off.
     */
    public DialogTarget dismissListener;
    public LinearLayout featuresLayout;
    /**
     * purchaseSubscription asks for the offer plan type only when this equals 3 and
     * isOfferAvailable() is true.
     */
    public int selectedPlan = 0;
    /**
     * Passed into the billing error message that onPurchaseError builds for crash reports.
     */
    public String appName = "PlanWiz";
    /**
     * The single SKU fields are compared, in a fixed order, with the product id of the stored
     * purchase when onPurchaseError re-checks pro status after code 3.
     */
    public String monthlySku = "";
    public String yearlySku = "";
    public String weeklySku = "";
    public String quarterlySku = "";
    public String halfYearlySku = "";
    public String monthlyTrialSku = "";
    public String yearlyTrialSku = "";
    public String weeklyTrialSku = "";
    public String quarterlyTrialSku = "";
    public String halfYearlyTrialSku = "";
    public String monthlyOfferSku = "";
    public String yearlyOfferSku = "";
    public String weeklyOfferSku = "";
    public String quarterlyOfferSku = "";
    public String halfYearlyOfferSku = "";
    public String monthlyDiscountSku = "";
    public String yearlyDiscountSku = "";
    public String weeklyDiscountSku = "";
    public final ArrayList subscriptionSkus = new ArrayList<>();
    public final ArrayList lifetimeSkus = new ArrayList<>();
    public final ArrayList monthlySkus = new ArrayList<>();
    public final ArrayList yearlySkus = new ArrayList<>();
    public final ArrayList weeklySkus = new ArrayList<>();
    public final ArrayList quarterlySkus = new ArrayList<>();
    public final ArrayList halfYearlySkus = new ArrayList<>();
    public final ArrayList offerSkus = new ArrayList<>();
    /**
     * Product bought by purchaseInApp as a one-time "inapp" item.
     */
    public String lifetimeSku = "";
    public String lifetimeOfferSku = "";
    public String lifetimeDiscountSku = "";
    public String selectedSku = "";
    public String selectedPrice = "";
    public String currencyCode = "";
    public String priceText = "";
    public String offerPriceText = "";
    public String trialPeriodText = "";
    /**
     * Shown as a toast for every error whose request was RESTORE, whatever the response code.
     */
    public String restoreMessage = "";
    /**
     * Set just before a billing flow is launched. onPurchaseError resets it to false as its first
     * step.
     */
    public boolean isPurchaseInProgress = false;
    public boolean isFirstResume = true;
    /**
     * Last pro flag that refreshProState acted on. It starts false, so the first call for a pro
     * user counts as a change and triggers a redraw.
     */
    public boolean lastProState = false;
    /**
     * Screen that opened the sheet. It forms the suffix of the close event name and drives most of
     * the exit-offer decision.
     */
    public String openFrom = "";
    public String flowType = "";
    /**
     * Finer source of the purchase. showExitOffer combines it with openFrom to detect the
     * pro-content cases.
     */
    public String purchaseFrom = "";
    /**
     * Starts as a fresh FestivalPaywallResponse, so the null check in applyPaywallConfig passes unless
     * the field is later set to null.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    /**
     * Colour values are kept as strings, copied from paywallConfig by applyPaywallConfig.
     */
    public String planDefaultSelectionBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String lifeTimePlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    /**
     * Copied from the theme config and logged under the key "name" when the sheet is closed.
     */
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * Fallback answer for showExitOffer whenever the ApiConstants switch for the matching opener
     * is off.
     */
    public boolean showOfferOnClose = false;

    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int source, SyncTrigger requestParams) {
        // Reset first, so any error, restore included, lets a new purchase be started.
        isPurchaseInProgress = false;
        // Restore failures only toast restoreMessage. They build no error message, log no failure
        // and do no pro re-check.
        if (requestParams == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, restoreMessage);
            return;
        }
        String productId = "";
        String classMethod;
        String callback;
        String description;
        // The source number only picks the labels for the error message. 0 gives
        // establishConnection/onPurchasesUpdated, 1 gives
        // queryPurchasesAsync/onQueryPurchasesResponse, and any other value gives empty labels.
        if (source != 0) {
            if (source != 1) {
                classMethod = "";
                callback = "";
                description = "";
            } else {
                classMethod = "queryPurchasesAsync ";
                callback = "onQueryPurchasesResponse()";
                description = "Error occurred while QueryPurchase failed.";
            }
        } else {
            classMethod = "establishConnection ";
            callback = "onPurchasesUpdated()";
            description = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errorMessage = AppUtils2.buildBillingErrorMessage("InAppBilling", classMethod, callback, description, responseCode, appName, debugMessage);
        // Logged for every non-restore error before the response code is examined, so silently
        // ignored codes are logged too.
        logPurchaseFailure();
        // Codes -2, -1, 2, 4, 8 and 12 fall through to the debugMessage toast at the end. Code 1
        // returns quietly. Code 3 sends a crash report and re-checks the stored purchase. Code 7
        // goes to handleOwnedPurchase. Any other code, for example 5, sends a crash report and
        // shows no toast.
        if (responseCode != -2 && responseCode != -1) {
            if (responseCode == 1) {
                return;
            }
            if (responseCode != 2) {
                PurchaseRecord purchase = null;
                // Non-pro users only get the crash report. Only a stored pro state is re-checked,
                // and it can only be revoked here, never granted.
                if (responseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorMessage));
                    if (AppPreferences.getInstance().isProUser()) {
                        // If no purchase detail is stored, or GsonProvider reports the check as
                        // disabled, the else branch revokes pro status straight away.
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                            // A parse failure is printed and leaves purchase null. That makes
                            // productId empty and purchaseTime zero, which leads to the revoke
                            // branch.
                            try {
                                Gson jsonMapper = JsonUtils.getGson();
                                String purchasedJson = AppPreferences.getInstance().getPurchasedDetail();
                                purchase = (PurchaseRecord) jsonMapper.fromJson(purchasedJson, new TypeRef<>(PurchaseRecord.class));
                            } catch (JsonParseException jsonParseException) {
                                jsonParseException.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // first non-empty product id of the stored purchase
                            findProductId: {
                                if (purchase != null && GsonProvider.countProducts(purchase) > 0) {
                                    Iterator iterator = purchase.getProductIds().iterator();
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break findProductId;
                                        }
                                        candidate = (String) iterator.next();
                                    } while (candidate == null || candidate.length() <= 0);
                                    productId = candidate;
                                }
                            }
                            // Both a non-empty product id and a non-zero purchase time are needed
                            // to look the purchase up. Missing either one revokes pro status.
                            long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                            if (!productId.isEmpty() && purchaseTime != 0L) {
                                // Exact SKU fields are tried first and the first match decides. A
                                // match revokes pro status only when isPurchaseValid rejects that
                                // SKU with the stored purchase time. A valid purchase leaves the
                                // pro state as it is.
                                if (yearlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(yearlySku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (yearlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(yearlyTrialSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (weeklySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(weeklySku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (weeklyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(weeklyTrialSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (quarterlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(quarterlySku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (halfYearlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(halfYearlySku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (quarterlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(quarterlyTrialSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (halfYearlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(halfYearlyTrialSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (weeklyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(weeklyOfferSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (monthlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(monthlyOfferSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (quarterlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(quarterlyOfferSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (yearlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(yearlyOfferSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (halfYearlyOfferSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(halfYearlyOfferSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (monthlyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(monthlyDiscountSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (yearlyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(yearlyDiscountSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (weeklyDiscountSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(weeklyDiscountSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (monthlySku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(monthlySku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (monthlyTrialSku.equals(productId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPlanActive(monthlyTrialSku, time)) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (inactiveMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (inactiveTwelveMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (inactiveWeeklyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (studentInactiveSixMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (inactiveSixMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (studentInactiveTwelveMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (studentInactiveMonthlyProducts.contains(productId)) {
                                    if (!isPlanActive(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, requestParams);
                                    }
                                } else if (studentInactiveWeeklyProducts.contains(productId) && !isPlanActive(productId, purchase.getPurchaseTime())) {
                                    resetPurchaseState(false, requestParams);
                                }
                            } else {
                                // No usable product id or purchase time was found, so pro status
                                // is revoked.
                                resetPurchaseState(false, requestParams);
                            }
                        } else {
                            resetPurchaseState(false, requestParams);
                        }
                    }
                    return;
                }
                // Codes 4, 8 and 12 leave these checks and reach the toast.
                if (responseCode != 4) {
                    if (responseCode == 7) {
                        // For code 7, the result of hasOwnedPurchase is passed on as the flag,
                        // together with the original request, and no toast is shown.
                        if (hasOwnedPurchase()) {
                            onPurchaseVerified(null, true, requestParams);
                            return;
                        }
                        onPurchaseVerified(null, false, requestParams);
                        return;
                    }
                    // Any code not handled above is only reported as a crash, with the built error
                    // message.
                    if (responseCode != 8 && responseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorMessage));
                        return;
                    }
                }
            }
        }
        // Reached for codes -2, -1, 2, 4, 8 and 12, and shows the raw debug message.
        Logger2.showToast(hostActivity, debugMessage);
    }

    public final void refreshProState() {
        String flow = flowType;
        // The "get_started" flow never compares pro states, so lastProState is not updated on this
        // path. It acts only when the live, attached host is the onboarding activity. Otherwise
        // the call does nothing.
        if (flow != null && !flow.isEmpty() && flowType.equals("get_started")) {
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) activity).openBusinessCardMain();
                    return;
                }
            }
        } else if (lastProState != AppPreferences.getInstance().isProUser()) {
            // Recorded before the refresh, so a repeated call with the same pro flag does nothing.
            lastProState = AppPreferences.getInstance().isProUser();
            ArrayList list = new ArrayList<>();
            // Fragments are collected only when the host is alive and the sheet is attached.
            // Otherwise the list stays empty and no fragment is refreshed.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), list);
                }
            }
            // let every visible fragment and the host activity redraw for the new pro state
            for (Fragment fragment : (ArrayList<Fragment>) list) {
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly, outside the normal lifecycle, so each fragment
                    // re-reads the pro state at once.
                    fragment.onResume();
                }
            }
            // The type checks are independent ifs rather than else-ifs. A host matching several of
            // these types would get onResume once for each match.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) activity).onResume();
                }
                FragmentActivity activity1 = fragmentActivity;
                if (activity1 instanceof PW_EditActivity) {
                    ((PW_EditActivity) activity1).onResume();
                }
                FragmentActivity activity2 = fragmentActivity;
                if (activity2 instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) activity2).onResume();
                }
                FragmentActivity activity3 = fragmentActivity;
                if (activity3 instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) activity3).onResume();
                }
                FragmentActivity activity4 = fragmentActivity;
                if (activity4 instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) activity4).onResume();
                }
                FragmentActivity activity5 = fragmentActivity;
                if (activity5 instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) activity5).onResume();
                }
                FragmentActivity activity6 = fragmentActivity;
                if (activity6 instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) activity6).onResume();
                }
            }
        }
    }

    @Override
    public final void queryPages(List list, SyncTrigger requestParams) {
        // If the host is gone or the sheet is detached, the history list is dropped. Otherwise
        // DispatchRunnable runs on the UI thread with this sheet, the list, the request
        // parameters, 17 and false.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DispatchRunnable(this, list, requestParams, 17, false));
        }
    }

    /**
     * Logs analytics for closing the sheet and always returns true, whether or not anything was
     * logged.
     */
    public final boolean logPurchaseClosed() {
        String from = openFrom;
        // Nothing is logged when openFrom is null or empty, because it forms part of the event
        // name.
        if (from != null && !from.isEmpty()) {
            Bundle bundle = new Bundle();
            String purchaseFrom = this.purchaseFrom;
            // Each context value is added only when non-empty, so readers of the event see a
            // missing key rather than an empty string.
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", this.purchaseFrom);
            }
            String templateId = this.templateId;
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String templateName = this.templateName;
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", this.templateName);
            }
            String categoryName = this.categoryName;
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String isPro = this.isPro;
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", this.isPro);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            String festivalName = this.festivalName;
            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", this.festivalName);
            }
            // For example, openFrom "header" logs "close_purchase_from_header". The same bundle is
            // then logged again as the common close event.
            String eventName = "close_purchase_from_" + openFrom;
            Analytics2.getInstance().logEvent(bundle, eventName);
            Analytics2.getInstance().logEvent(bundle, "p_s_c_f_common");
        }
        return true;
    }

    public final void showInstantOffer() {
        // Any Throwable from building or showing the offer is printed and swallowed, so closing
        // goes on with no offer shown.
        try {
            FragmentActivity activity = getActivity();
            // Uses getActivity() rather than hostActivity. A detached sheet gets null and shows
            // nothing.
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                String purchaseFrom = this.purchaseFrom;
                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.purchaseFrom);
                }
                String from = openFrom;
                if (from != null && !from.isEmpty()) {
                    bundle.putString("is_from", openFrom);
                }
                String templateId = this.templateId;
                if (templateId != null && !templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                String templateName = this.templateName;
                if (templateName != null && !templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                String categoryName = this.categoryName;
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                String isPro = this.isPro;
                if (isPro != null && !isPro.isEmpty()) {
                    bundle.putString("is_pro", this.isPro);
                }
                String templateType = this.templateType;
                if (templateType != null && !templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                String searchText = this.searchText;
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                // The design count is stored as a string, built by concatenating it onto an empty
                // string.
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                PurchaseOfferFragment purchaseOfferFragment = PurchaseOfferFragment.newInstance(activity);
                purchaseOfferFragment.setCancelable(true);
                purchaseOfferFragment.restoreAnalyticsArgs(bundle);
                purchaseOfferFragment.isMetaOffer = true;
                // The offer gets the sheet's dismissListener as its closeListener, so closing the
                // offer reaches the same listener that a close without an offer would call.
                purchaseOfferFragment.closeListener = dismissListener;
                purchaseOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                purchaseOfferFragment.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    public final void showExitOffer() {
        // App-wide defaults. Campaign users may replace both flags below.
        boolean isShowOffersAppStart = PlannerHost.getInstance().isShowOffersAppStart();
        boolean isShowOffersCommon = PlannerHost.getInstance().isShowOffersCommon();
        // The campaign config is looked up by the stored UTM campaign. If none is found, the
        // app-wide flags stay.
        if (AppUtils2.isCampaignUser()) {
            String deeplinkUtmCampaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            PaywallConfig paywallConfig = CacheHelper.getNetworkCache().getCachedComposition(deeplinkUtmCampaign);
            if (paywallConfig != null) {
                isShowOffersAppStart = paywallConfig.getIsShowOffersAppStart();
                isShowOffersCommon = paywallConfig.getIsShowOffersCommon();
            }
        }
        boolean showOffer;
        // No offer when the sheet was opened at "app_startup" while app-start offers are on, or
        // when common offers are off. For example, with "app_startup" and the app-start flag true,
        // showOffer is false even if common offers are on.
        if ((!"app_startup".equals(openFrom) || !isShowOffersAppStart) && isShowOffersCommon) {
            // On editor save, the offer is shown when ApiConstants.showOfferOnEditorSave is on.
            // Otherwise showOfferOnClose decides.
            if ("editor_save".equals(openFrom)) {
                if (!ApiConstants.showOfferOnEditorSave) {
                    showOffer = this.showOfferOnClose;
                } else {
                    showOffer = true;
                }
            } else if ((!"pro_planner".equals(openFrom) && !"pro_page".equals(openFrom) || !"planners_tab".equals(this.purchaseFrom)
                    && !"templates_tab".equals(this.purchaseFrom) && !"new_page".equals(this.purchaseFrom) && !"favourite".equals(this.purchaseFrom))
                    && (!"template_preview".equals(this.purchaseFrom) || !"header".equals(openFrom))) {
                // For the remaining openers, only "header" and "Editor_header" follow
                // showOfferOnHeader. Every other opener uses showOfferOnClose.
                if (!"header".equals(openFrom) && !"Editor_header".equals(openFrom)) {
                    showOffer = this.showOfferOnClose;
                } else if (!ApiConstants.showOfferOnHeader) {
                    showOffer = this.showOfferOnClose;
                } else {
                    showOffer = true;
                }
            } else if (this.dismissListener != null) {
                showOffer = false;
            } else if (!ApiConstants.showOfferOnProContent) {
                showOffer = this.showOfferOnClose;
            } else {
                showOffer = true;
            }
        } else {
            showOffer = false;
        }
        // Without an offer, the listener's onClose ends the flow, and with no listener nothing
        // happens. When an offer is shown, onClose is not called here, because the listener
        // travels with the dialog.
        if (!showOffer) {
            DialogTarget dismissListener = this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onClose();
                return;
            }
        } else {
            String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
            // With no onboarding answers stored, the user cannot be identified as a student, so
            // the instant offer is used.
            if (onboardingQuestionnaire == null || onboardingQuestionnaire.isEmpty()) {
                showInstantOffer();
                return;
            }
            // students get the scholarship offer instead of the instant offer
            if (!RoleMapper.getRoleName(((UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, onboardingQuestionnaire)).getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
                return;
            }
            // Only the scholarship dialog is guarded. A Throwable here is printed and no offer
            // appears.
            try {
                FragmentActivity activity = getActivity();
                if (activity != null && AppUtils2.isContextAlive(activity)) {
                    View view = mainParentLayout;
                    if (view != null) {
                        // Sets a top padding of -5 pixels on the sheet's root layout. This happens
                        // only on the scholarship path.
                        view.setPadding(0, -5, 0, 0);
                    }
                    Bundle bundle = new Bundle();
                    String purchaseFrom = this.purchaseFrom;
                    if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                        bundle.putString("purchase_from ", this.purchaseFrom);
                    }
                    String from = openFrom;
                    if (from != null && !from.isEmpty()) {
                        bundle.putString("is_from", openFrom);
                    }
                    String templateId = this.templateId;
                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", this.templateId);
                    }
                    String templateName = this.templateName;
                    if (templateName != null && !templateName.isEmpty()) {
                        bundle.putString("template_name", this.templateName);
                    }
                    String categoryName = this.categoryName;
                    if (categoryName != null && !categoryName.isEmpty()) {
                        bundle.putString("category_name", this.categoryName);
                    }
                    String isPro = this.isPro;
                    if (isPro != null && !isPro.isEmpty()) {
                        bundle.putString("is_pro", this.isPro);
                    }
                    String templateType = this.templateType;
                    if (templateType != null && !templateType.isEmpty()) {
                        bundle.putString("template_type", this.templateType);
                    }
                    String searchText = this.searchText;
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", this.searchText);
                    }
                    bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                    // The scholarship dialog gets the same analytics keys as the instant offer,
                    // plus the sheet's dismissListener, and it is shown under its own tag.
                    ScholarshipFragment instantOfferDialog = ScholarshipFragment.newInstance(activity);
                    instantOfferDialog.restoreState(bundle);
                    instantOfferDialog.metaVariant = true;
                    instantOfferDialog.setCancelable(true);
                    instantOfferDialog.dismissListener = this.dismissListener;
                    instantOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    instantOfferDialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void purchaseInApp() {
        // The click is logged before any billing state changes, so a launch that fails still
        // counts as a click.
        logPurchaseClick();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }
        String accountId = getPurchaseAccountId();
        // Set before the flow starts, so an immediate error callback resets it to false.
        isPurchaseInProgress = true;
        // Always buys lifetimeSku as an "inapp" product with the ONE_TIME plan type, whichever
        // plan is selected.
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "inapp", lifetimeSku, accountId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /* ====================== HELPERS ====================== */

    public final void applyPaywallConfig() {
        // Reads through a local copy for the null check. Every later helper reads the copied
        // fields, not the config, so changing the config after this call has no effect until this
        // method runs again.
        FestivalPaywallResponse config = paywallConfig;
        if (config != null) {
            // The festival image values are blanked in the config before it is read, so later
            // readers of these two values get empty strings.
            config.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            displayPlanMode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            // Each color string is copied unchanged, including empty ones, which the style helpers
            // treat as "leave default".
            planDefaultBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            cardFillColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            paywallConfig.getSubsPlanBgColor();
            subsOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            paywallConfig.getCloseIconColor();
            festivalName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    public final void purchaseSubscription(String productId) {
        logPurchaseClick();
        // The offer token and account id are fetched before the plan type is chosen. Neither
        // depends on selectedPlan here.
        String offerToken = getOfferToken();
        String accountId = getPurchaseAccountId();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }
        PlanType basePlan = PlanType.BASE_PLAN;
        // For example, selectedPlan 3 with an available offer gives OFFER_PLAN. selectedPlan 1
        // gives BASE_PLAN even when an offer exists.
        PlanType planType = selectedPlan == 3 && isOfferAvailable() ? PlanType.OFFER_PLAN : basePlan;
        // A non-empty offer token launches the offer flow carrying that token. Otherwise the plain
        // subscription flow runs. Both flows pass the same plan type and set the in-progress flag
        // first.
        if (!offerToken.isEmpty()) {
            isPurchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(hostActivity, "subs", productId, offerToken, accountId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
            return;
        }
        isPurchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "subs", productId, accountId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
    }

    /*
     * A paywall bottom sheet that shows subscription plan cards (monthly, six-month, yearly and a
     * fifth plan) and a one-time purchase card, styles them with colors from a PaywallConfig2, and
     * decides what follows when it closes. applyPaywallConfig copies the config's color strings into
     * fields, and the styling helpers later parse those fields, so it must run before any card is
     * styled. planMode picks the card that highlightActivePlan marks as active and the product ids
     * that selectPriceTexts copies into the SKU fields. resolvePriceAmount then searches those fields
     * in a fixed order to read priceAmountMicros. closePaywall turns the entry flags, dismissRequested
     * and the premium state into a listener call, the next screen or a delayed follow-up.
     */
    /**
     * All view and state fields are public and start as null or empty strings, so every helper
     * null-checks views and tests strings for emptiness before use; an empty string always means "not
     * configured".
     */

    /* ================= VIEWS ================= */
    public LinearLayout introLayout;
    public LinearLayout containerLinkClick;
    public LinearLayout actionGroup;
    public RelativeLayout containerOneTimePurchase;
    public ImageView backgroundImage, badgeImage;
    public ImageView closeIcon;
    public TextView oneTimeTitleText, oneTimeSubtitleText;
    public LinearLayout footerContainer;
    public TextView statusText;

    public LinearLayout featureLayout;
    public RelativeLayout errorOverlay;

    public TextView oneTimeDiscountPriceText;
    public TextView oneTimePriceText;
    public TextView oneTimeHeading;
    public TextView planDescriptionText;
    public LinearLayout oneTimeBadgeLayout;
    public LinearLayout oneTimeSection;

    public CardView cardMonthly;
    public CardView cardSixMonth;
    public CardView cardYearly;
    public CardView cardFifthPlan;

    public LinearLayout monthlyPlanLayout, sixMonthPlanLayout, yearlyPlanLayout, fifthPlanLayout;
    public RelativeLayout monthlyActiveBadge, sixMonthActiveBadge, yearlyActiveBadge, fifthPlanActiveBadge;
    public TextView monthlyOfferText, sixMonthOfferText, yearlyOfferText, fifthPlanOfferText;
    public TextView yearlySubtitleText;
    public RelativeLayout extraOfferLayout;

    public LinearLayout containerSubsDetails;
    public LinearLayout containerSubsBanner;

    /* Rows */
    public RelativeLayout firstRow, secondRow, thirdRow, fourthRow;
    /**
     * Shown and hidden together with secondRow in updateRowVisibility.
     */
    public TextView secondRowLabel;

    /* One-time purchase layout */
    public LinearLayout oneTimePlanLayout;
    public CardView cardOneTime;

    /* ================= STATE ================= */

    public boolean cameFromHomeScreen;
    public boolean cameFromStartup;
    /**
     * Gates cancelDismissTimer, and in closePaywall it blocks the delayed yearly follow-up and
     * sends the non-premium path straight to the close listener.
     */
    public boolean dismissRequested;
    /**
     * Only read in closePaywall, where true together with a non-pro user routes to the follow-up
     * or the next screen instead of the listener.
     */
    public boolean isPremium = false;
    public View rootAnchorView;
    public Activity act;

    public PaywallCloseListener closeListener;
    public UpdateUserPreferencesInfo purchaseSyncTask;
    public FilePicker billingCallback;
    public DecimalFormat priceFormat;
    /**
     * Filled from getIsShowOnlyTwoPlans in applyPaywallConfig and passed to updatePlanSelection by
     * selectPriceTexts.
     */
    public int displayPlanMode;

    /**
     * Product id fields: updateRowVisibility shows a row only when the matching id is non-empty,
     * and selectPriceTexts copies them into the SKU fields below.
     */
    public String oneTimePurchaseId = "";
    public String oneTimeDiscountPurchaseId = "";
    public String activeFirstPurchaseId = "";
    public String activeMonthlyCtaText = "";

    public String featureTextOne = "";
    public String featureTextTwo = "";
    public String activeSubscriptionId = "";
    public String featureTextFour = "";

    public String priceWithCurrencyStrikeText = "";
    public String localizedPriceWithCurrencySymbol = "";

    /**
     * Raw lists with no element type, so anything read from them must be cast by the caller.
     */
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList productDetailsList = new ArrayList<>();

    /**
     * Holds the result of updatePlanSelection for modes 1 to 3; mode 5 leaves it unchanged.
     */
    public String pendingPlanId = "";
    /**
     * Despite the name it receives a product id (activeMonthlyPurchaseId) in selectPriceTexts, and
     * it is the second candidate in resolvePriceAmount.
     */
    public String monthlyPriceStr = "";
    /**
     * Receives activeSixMonthlyPurchaseId in selectPriceTexts and is the third candidate in
     * resolvePriceAmount.
     */
    public String grantedSku = "";
    /**
     * Set to the trial or the regular twelve-month id depending on canShowPaywall(), and the last
     * fallback in resolvePriceAmount.
     */
    public String lifetimePriceStr = "";   // holds 12-month SKU

    public String priceTextOne = "";
    public String priceTextTwo = "";
    public String priceTextThree = "";
    public String priceTextFour = "";
    public String perMonthTextOne = "";
    public String perMonthTextTwo = "";
    public String perMonthTextThree = "";
    public String perMonthTextFour = "";
    public String discountTextOne = "";
    public String discountTextTwo = "";
    public String discountTextThree = "";
    public String discountTextFour = "";
    public String activePerWeeklyOfMonth = "";
    public String offerText = "";

    /**
     * Stays 0 until resolvePriceAmount finds pricing; no shown code resets it, so a failed lookup
     * keeps the earlier value.
     */
    public long priceAmountMicros = 0L;

    /**
     * Not cleared before resolvePriceAmount searches, so when every candidate is empty the
     * previous SKU is still used for the lookup.
     */
    public String activeSku = "";
    public ActionTask autoCloseTask;
    /**
     * Set only by cancelDismissTimer; no shown code sets it back to false.
     */
    public boolean isTimerCancelled = false;

    /**
     * Color strings passed to Color.parseColor or AppUtils2.parseColorSafe; an empty value means
     * the helper keeps the drawable's own color.
     */
    public String planDefaultBorderColor = "";
    public String cardFillColor = "";
    public String subsOfferTextColor = "";
    public String subsOfferBorderColor = "";
    public String selectedPlanTag = "";

    /** Highlights the card of the plan that is already active. */
    public final void highlightActivePlan() {
        // Hides the intro, action group and one-time container, then the feature and error
        // overlays, before a card is marked, so the plan list is what remains visible.
        showContentState();
        hideLoadingViews();
        // There is no case for 4 and no default, so other modes only change section visibility.
        switch (planMode) {
            case 1:
                // All three views must exist or the whole case is skipped, including the card
                // elevation and shadow.
                if (monthlyPlanLayout != null && monthlyActiveBadge != null && monthlyOfferText != null) {
                    // Uses a 1.5 stroke with the active border color on the green festival border
                    // drawable; the offer text is hidden so the active badge takes its place.
                    applyCardStyle(monthlyPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    monthlyActiveBadge.setVisibility(View.VISIBLE);
                    monthlyOfferText.setVisibility(View.GONE);
                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5.0F);
                        // Outline shadow colors exist only from API 28. An empty color is skipped
                        // because Color.parseColor throws IllegalArgumentException on it, and
                        // nothing in this method catches that exception.
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardMonthly.setOutlineAmbientShadowColor(parseColor);
                            cardMonthly.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 2:
                if (sixMonthPlanLayout != null && sixMonthActiveBadge != null && sixMonthOfferText != null) {
                    applyCardStyle(sixMonthPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    sixMonthActiveBadge.setVisibility(View.VISIBLE);
                    sixMonthOfferText.setVisibility(View.GONE);
                    if (cardSixMonth != null) {
                        cardSixMonth.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardSixMonth.setOutlineAmbientShadowColor(parseColor);
                            cardSixMonth.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 3:
                // The yearly case also needs extraOfferLayout; it hides that extra offer too and
                // swaps the subtitle for the purchased-yearly text.
                if (yearlyPlanLayout != null && yearlyActiveBadge != null && yearlyOfferText != null
                        && extraOfferLayout != null) {
                    applyCardStyle(yearlyPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    yearlyActiveBadge.setVisibility(View.VISIBLE);
                    yearlyOfferText.setVisibility(View.GONE);
                    extraOfferLayout.setVisibility(View.GONE);
                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                    if (cardYearly != null) {
                        cardYearly.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardYearly.setOutlineAmbientShadowColor(parseColor);
                            cardYearly.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 5:
                // The offer text must be non-null here, but unlike the other cases it is left
                // visible; only the badge is shown.
                if (fifthPlanLayout != null && fifthPlanOfferText != null && fifthPlanActiveBadge != null) {
                    applyCardStyle(fifthPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    fifthPlanActiveBadge.setVisibility(View.VISIBLE);
                    if (cardFifthPlan != null) {
                        cardFifthPlan.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardFifthPlan.setOutlineAmbientShadowColor(parseColor);
                            cardFifthPlan.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Parses the purchase's JSON into a PurchaseResponse with the shared Gson, fills the purchase
     * details from it, and then queues purchaseSyncTask on the background executor of NetworkSyncManager.
     */
    public final void bindProductDetails(PurchaseInfo purchase) {
        // A null purchase does nothing; no parsing and no sync task run.
        if (purchase != null) {
            String purchaseJson = purchase.originalJson;
            fillPurchaseDetails((PurchaseResponse) GsonUtils.fromJson(JsonUtils.getGson(),
                    PurchaseResponse.class, purchaseJson));
            NetworkSyncManager owner = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo task = purchaseItem;
            if (task != null) {
                task.toString();
            }
            owner.submitWhenIdle(purchaseItem, ThreadMode.BACKGROUND);
        }
    }

    /**
     * Does nothing unless a dismiss was requested. It marks the timer as cancelled and removes the
     * pending mRunnable from the main-thread handler.
     */
    public final void cancelDismissTimer() {
        if (dismissRequested) {
            isTimerCancelled = true;

            // Created on demand on the main looper so removeCallbacks always has a handler to
            // call.
            if (mhandler == null) {
                mhandler = new Handler(Looper.getMainLooper());
            }

            if (mRunnable != null) {
                mhandler.removeCallbacks(mRunnable);
            }
        }
    }

    /**
     * Drops references to the price format, billing callback and log tag. After this call logTag
     * is null for any later reader.
     */
    public final void releaseResources() {

        if (priceFormat != null) {
            priceFormat = null;
        }
        if (billingCallback != null) {
            billingCallback = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        // Pending callbacks are removed only when both the handler and the runnable exist; if only
        // one exists, neither is cleared.
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
            delayHandler = null;
            delayedRunnable = null;
        }

    }

    /**
     * The parameter shadows the planMode field. Each mode fills the SKU fields for the plans other
     * than its own and leaves that plan's field unchanged. For example, mode 2 sets
     * monthlyPriceStr to the monthly id and lifetimePriceStr to a twelve-month id, and grantedSku
     * keeps its earlier value.
     */
    public final void selectPriceTexts(int planMode) {
        switch (planMode) {
            case 1: // Mode 1
                pendingPlanId = updatePlanSelection(displayPlanMode);
                grantedSku = activeSixMonthlyPurchaseId;

                // Picks the free-trial twelve-month id when canShowPaywall() is true, otherwise
                // the regular twelve-month id.
                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

            case 2: // Mode 2
                pendingPlanId = updatePlanSelection(displayPlanMode);
                monthlyPriceStr = activeMonthlyPurchaseId;
                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

            case 3: // Mode 3
                pendingPlanId = updatePlanSelection(displayPlanMode);
                monthlyPriceStr = activeMonthlyPurchaseId;
                grantedSku = activeSixMonthlyPurchaseId;
                break;

            // Mode 5 fills all three SKU fields and does not touch pendingPlanId.
            case 5: // Mode 5
                monthlyPriceStr = activeMonthlyPurchaseId;
                grantedSku = activeSixMonthlyPurchaseId;

                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

        }}

    @Override
    public final void removePage(String message) {
        // rootAnchorView must be set before any message arrives. getRootView climbs to the top
        // view of its window, so the snackbar is attached there rather than to the anchor.
        View currentView = rootAnchorView.getRootView();
        AppUtils2.showSnackbarOnUi(act, currentView, message);
    }

    /**
     * All errors are printed and swallowed. When the sheet is not added, nothing happens at all,
     * and the listener is not called.
     */
    public final void closePaywall() {
        try {
            if (isAdded()) {
                // The global visibility flag is cleared and the sheet dismissed first, so every
                // branch below runs after the paywall has gone.
                PaywallState.isPaywallVisible = false;
                dismissAllowingStateLoss();
                sendCloseEvent();
                resetPurchaseState();
                ProManager.getInstance().isProUser();
                // A premium-flagged session with a non-pro user never reaches the close listener.
                // It either posts the follow-up or shows the next screen.
                if (isPremium && !ProManager.getInstance().isProUser()) {
                    // Offer follow-up shortly after closing the yearly paywall
                    if (!dismissRequested && !ProManager.getInstance().isProUser() && planMode == 3
                            && RemoteFlags.exitOfferEnabled) {
                        // Only when the yearly mode was active with no subscription and the remote
                        // flag on: ActionTask(this, 2) runs about one second later on the main
                        // thread, and this method returns at once.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(this, 2), 1000L);
                        return;
                    }
                    showExitOffer();
                    return;
                }
                // Without a dismiss request: a startup entry always notifies the listener, a
                // home-screen entry always notifies it, and any other entry shows the next screen
                // unless the user is already pro.
                if (!dismissRequested) {
                    if (cameFromStartup) {
                        if (closeListener != null) closeListener.onPaywallClosed();
                    } else if (!cameFromHomeScreen) {
                        if (!ProManager.getInstance().isProUser()) {
                            showExitOffer();
                            return;
                        }
                        if (closeListener != null) closeListener.onPaywallClosed();
                    } else {
                        if (closeListener != null) closeListener.onPaywallClosed();
                    }
                } else {
                    if (closeListener != null) closeListener.onPaywallClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The styling runs only while the activity is alive and the sheet is added. The description
     * text and refreshPlanPrices run in every case.
     */
    public final void selectOneTimePlan() {
        if (AppUtils2.isContextAlive(act) && isAdded()) {
            if (oneTimePlanLayout != null && cardOneTime != null) {
                // Fills the card with the selection background and a 1.5 selection border, and
                // raises its elevation so the chosen card stands out.
                applyCardStyleWithFill(oneTimePlanLayout, 1.5F, planSelectionBorderColor, planSelectionBgColor,
                        com.planner.journal.R.drawable.border_rect_inner_meta_selected);
                cardOneTime.setCardElevation(5.0F);
                if (oneTimeDiscountPriceText != null) {
                    oneTimeDiscountPriceText.setBackground(ColorCompat.getDrawable(act,
                            com.planner.journal.R.drawable.ic_one_time_active_plan_percentage));
                    oneTimeDiscountPriceText.setTextColor(Color.WHITE);
                }
                if (oneTimePriceText != null) oneTimePriceText.setTextColor(Color.WHITE);
                if (oneTimeBadgeLayout != null) {
                    // The badge uses the selection border color as both stroke and fill, with a
                    // zero stroke width, so it shows as a solid block of that color.
                    String borderColor = planSelectionBorderColor;
                    applyCardStyleWithFill(oneTimeBadgeLayout, 0.0F, borderColor, borderColor,
                            com.planner.journal.R.drawable.border_rect_meta_selected);
                }
                if (oneTimeTitleText != null) {
                    oneTimeTitleText.setTextColor(ColorCompat.getColor(act, com.planner.journal.R.color.dark));
                }
                if (oneTimeSubtitleText != null) {
                    oneTimeSubtitleText.setTextColor(ColorCompat.getColor(act, com.planner.journal.R.color.dark));
                }
                if (Build.VERSION.SDK_INT >= 28
                        && planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                    int parseColor = Color.parseColor(planSelectionBorderColor);
                    cardOneTime.setOutlineAmbientShadowColor(parseColor);
                    cardOneTime.setOutlineSpotShadowColor(parseColor);
                }
            }
        }
        if (planDescriptionText != null) planDescriptionText.setText("Pay once, use forever");
        refreshPlanPrices();
    }

    /** The dialog can only be dismissed by back press while the close icon is shown. */
    public final void setupDialogBackPress() {
        // Applies only when the dialog is a PaywallDialog and the close icon exists; otherwise
        // cancelability is left as it is.
        if (getDialog() != null && closeIcon != null && getDialog() instanceof PaywallDialog) {
            PaywallDialog dialog = (PaywallDialog) getDialog();
            // A visible close icon makes back press run ActionTask(this, 3). Otherwise the dialog
            // cannot be cancelled and back press gets EmptyAction(9).
            if (closeIcon.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);
                boolean darkTheme = EdgeToEdgeHelper.isDarkTheme(act);
                DialogAnimator.setupBackPress(dialog, new ActionTask(this, 3), darkTheme, true);
                return;
            }
            dialog.setCancelable(false);
            boolean darkTheme = EdgeToEdgeHelper.isDarkTheme(act);
            DialogAnimator.setupBackPress(dialog, new EmptyAction(9), darkTheme, true);
        }
    }

    /**
     * Picks the first non-empty candidate in order: the product id at index 5, monthlyPriceStr,
     * grantedSku, then lifetimePriceStr. For example, with index 5 and monthlyPriceStr empty but
     * grantedSku holding the six-month id, that id is used for the pricing lookup.
     */
    public final void resolvePriceAmount() {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            activeSku = getProductIdByIndex(5);
        } else if (monthlyPriceStr != null && !monthlyPriceStr.isEmpty()) {
            activeSku = monthlyPriceStr;
        } else if (grantedSku != null && !grantedSku.isEmpty()) {
            activeSku = grantedSku;
        } else if (lifetimePriceStr != null && !lifetimePriceStr.isEmpty()) {
            activeSku = lifetimePriceStr;
        }

        if (activeSku != null && !activeSku.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails details = DateFormatter.getBasePlan(activeSku,
                    "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", act);

            // priceAmountMicros is updated only when the product has offers and a pricing entry is
            // found; any missing step keeps the old amount.
            if (details != null && details.getPricingPhases() != null) {
                ProductDetails.PricingPhase offer = DateFormatter.getFirstPricePhase(details,
                        "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", act);
                if (offer != null) {
                    priceAmountMicros = offer.getPriceAmountMicros();
                }
            }
        }
    }

    /**
     * Hides both the feature layout and the error overlay.
     */
    public final void hideLoadingViews() {
        if (featureLayout != null) featureLayout.setVisibility(View.GONE);
        if (errorOverlay  != null) errorOverlay.setVisibility(View.GONE);
    }

    /**
     * Builds the active-plan badge from the festival drawable. Each color applies only when its
     * string is non-empty, with a 1.2 dp stroke cast to whole pixels.
     */
    public final void applyActiveBadgeStyle(TextView textView, RelativeLayout badgeLayout) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded() && textView != null && badgeLayout != null) {
                // The cast fails if the resource is not a GradientDrawable; the Throwable catch
                // below absorbs that error along with any parse errors.
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (gd != null) {
                    if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act),
                                AppUtils2.parseColorSafe(activePlanOfferBorderColor));
                    }
                    if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                        gd.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                    }
                    if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                    }
                }
                // The background is set even when the drawable is null, which clears the badge
                // background.
                badgeLayout.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the intro for the link container and hides the action group and the one-time
     * container.
     */
    public final void showContentState() {
        if (introLayout != null) introLayout.setVisibility(View.GONE);

        if (containerLinkClick != null) containerLinkClick.setVisibility(View.VISIBLE);
        if (actionGroup != null) actionGroup.setVisibility(View.GONE);
        if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.GONE);
    }

    /**
     * Like applyActiveBadgeStyle, but it sets only a border and a text color and puts the drawable
     * on the text view itself.
     */
    public final void applyOfferBadgeStyle(TextView textView) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded() && textView != null) {
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (gd != null) {
                    if (subsOfferBorderColor != null && !subsOfferBorderColor.isEmpty()) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act),
                                AppUtils2.parseColorSafe(subsOfferBorderColor));
                    }
                    if (subsOfferTextColor != null && !subsOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils2.parseColorSafe(subsOfferTextColor));
                    }
                }
                textView.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the subscription details container and the banner container; nothing in this
     * method makes them visible.
     */
    public final void showUpgradeBanners() {
        if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
        if (containerSubsBanner  != null) containerSubsBanner.setVisibility(View.GONE);
    }

    // ────────────────────────────────────────────────────────────
// SHARED UI HELPERS
// ────────────────────────────────────────────────────────────

    public final void setBackgroundStyle(int borderColor, int bgColor, int shapeResId, View textView) {
        // A null view throws when the background is set, and the Throwable catch absorbs it.
        try {
            if (!AppUtils2.isContextAlive(act) || !isAdded()) {
                return; // Skip UI change if currentContext is not alive
            }
            GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act, shapeResId);
            if (gd != null) {

                // A color int of 0 is read as "none": no stroke is set, and the fill falls back to
                // white. This means a fully transparent fill cannot be requested. The stroke width
                // is 0 dp, so only its color changes.
                if (borderColor != 0) {
                    gd.setStroke((int) CoroutineUtils.dpToPx(0.0F, act), borderColor);
                }
                if (bgColor != 0) {
                    gd.setColor(bgColor);
                }else{
                    gd.setColor(Color.WHITE);
                }

            }

            textView.setBackground(gd);

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showContentState, but it also shows the one-time section, heading and divider, and it
     * leaves the action group alone.
     */
    public final void showOneTimeContent() {
        if (introLayout != null) introLayout.setVisibility(View.GONE);
        if (containerLinkClick != null) containerLinkClick.setVisibility(View.VISIBLE);
        if (oneTimeSection != null) oneTimeSection.setVisibility(View.VISIBLE);
        if (oneTimeHeading != null) oneTimeHeading.setVisibility(View.VISIBLE);
        if (dividerView != null) dividerView.setVisibility(View.VISIBLE);
    }

    /**
     * Always fills white. A non-zero border color adds a 1.2 dp stroke, cast to whole pixels.
     */
    public final void setBorderBackground(View view, int borderColor, int shapeResId) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded()) {
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act, shapeResId);
                if (gd != null) {
                    if (borderColor != 0) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act), borderColor);
                    }
                    gd.setColor(Color.WHITE);
                }
                view.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateRowVisibility() {
        // Rows follow the feature texts only when canShowPaywall() is false and the support flag
        // is on. In every other case they follow the product ids.
        if(!canShowPaywall() && PurchaseFragment4Support.getInstance().showFeatureRows) {


            if (featureTextOne != null && !featureTextOne.isEmpty()) {
                if (firstRow != null) firstRow.setVisibility(View.VISIBLE);
            } else {
                if (firstRow != null) firstRow.setVisibility(View.GONE);
            }
            if (featureTextTwo != null && !featureTextTwo.isEmpty()) {
                if (secondRow != null) secondRow.setVisibility(View.VISIBLE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.VISIBLE);
            } else {
                if (secondRow != null) secondRow.setVisibility(View.GONE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.GONE);
            }

            // In the feature-text mode, the third row is driven by activeSubscriptionId rather
            // than a feature text.
            if (activeSubscriptionId != null && !activeSubscriptionId.isEmpty()) {
                if (thirdRow != null) thirdRow.setVisibility(View.VISIBLE);
            } else {
                if (thirdRow != null) thirdRow.setVisibility(View.GONE);
            }
            if (featureTextFour != null && !featureTextFour.isEmpty()) {
                if (fourthRow != null) fourthRow.setVisibility(View.VISIBLE);
            } else {
                if (fourthRow != null) fourthRow.setVisibility(View.GONE);
            }
        }else{


            if (activeFirstPurchaseId != null && !activeFirstPurchaseId.isEmpty()) {
                if (firstRow != null) firstRow.setVisibility(View.VISIBLE);
            } else {
                if (firstRow != null) firstRow.setVisibility(View.GONE);
            }
            if (activeMonthlyPurchaseId != null && !activeMonthlyPurchaseId.isEmpty()) {
                if (secondRow != null) secondRow.setVisibility(View.VISIBLE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.VISIBLE);
            } else {
                if (secondRow != null) secondRow.setVisibility(View.GONE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.GONE);
            }
         if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
                if (thirdRow != null) thirdRow.setVisibility(View.VISIBLE);
            } else {
                if (thirdRow != null) thirdRow.setVisibility(View.GONE);
            }
            // The fourth row needs both twelve-month ids. For example, a regular id with an empty
            // trial id hides it.
            if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()
                    && freeTrialTwelveMonthlyPurchaseId != null && !freeTrialTwelveMonthlyPurchaseId.isEmpty()) {
                if (fourthRow != null) fourthRow.setVisibility(View.VISIBLE);
            } else {
                if (fourthRow != null) fourthRow.setVisibility(View.GONE);
            }
        }

    }

    /*
     * Drives a bottom-sheet paywall: it decides which purchase section to show (one-time,
     * subscription, or both) and which plan card is selected, then fills price labels and card
     * styling. The layout is chosen by comparing the string activePurchaseMode against defaultSku,
     * grantedSku and lifetimePriceText, and the selected card by comparing selectedSku against
     * defaultSku and grantedSku. onPlanSelected maps a resolved purchase id to a plan bucket, recorded
     * in planMode and in one of monthlyPriceText, sixMonthlySku, twelveMonthlySku or pendingPlanId.
     * The price-label methods then compare activeSku against those buckets. Every view field may be
     * null, so each view access is guarded and the view-heavy methods swallow any Throwable.
     */
    /**
     * Registered as click, purchase and lifecycle listener, so billing callbacks such as onPlansLoaded
     * can arrive here while views are being torn down; that is why they check the host activity and
     * isAdded() first.
     */
    public LottieAnimationView loadingAnimation;
    public TextView detailText;
    public TextView alreadyRestoredText;
    public RelativeLayout bannerContainer;
    public LinearLayout subsContainer;
    public TextView headerText;
    public UpdateUserPreferencesInfo purchaseItem;
    public TextView designCountLabel;
    public TextView balanceText;
    public TextView balanceValue;
    public TextView subtitleText;
    public ImageView imgFest;
    public MaterialCardView cardView;
    public ImageView arrowView;
    public TextView titleText;
    public LinearLayout backgroundLayout;
    public TextView errorText;
    public TextView designCountValue;
    public TextView secondaryPriceText;

    /**
     * Plan and product ids are compared with equals() in long chains, so they start as empty
     * strings rather than null, to keep those comparisons from throwing.
     */
    public String monthlyProductId = "", monthlyPriceLabel = "", annualPriceRaw = "";

    public String metaAdFreePurchaseId = "", lifetimeProductId = "";

    public String currentPlanId = "";
    public String annualProductId = "", annualPromoId = "", yearlyPlanId = "", biannualPromoId = "";
    public String trialPlanId = "", bonusPlanId = "", displayPrice = "";
    public String introPromoId = "", bonusProductId = "";
    /**
     * Final lists: they are never reassigned, so any code holding a reference sees the same list
     * contents over the sheet's lifetime.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList festivalPlans = new ArrayList<>();
    public final ArrayList lifetimePlanList = new ArrayList<>();
    public final ArrayList basePlans = new ArrayList<>();
    public final ArrayList annualPlanList = new ArrayList<>();

    public String lastPurchasedPlanId = "", monthlyPriceText = "", sixMonthlySku = "", twelveMonthlySku = "";
    public TextView monthlyPriceTextView;

    public String activePurchaseMode = "", defaultSku = "", lifetimePriceText = "";
    public String activeOfferPrice = "", inAppSku = "";
    public String activeMonthlyAmount = "", activeSixMonthlyAmount = "", activeTwelveMonthlyAmount = "";

    public String monthlyLabelText = "";
    public String lifeTimeDiscountAmount = "", pendingProductId = "", lifeTimeOfferPrice = "";

    public String activePerWeeklyOfSixMonthly = "", activePerWeeklyOfTwelveMonthly = "";
    public String activePerSixMonthOfTwelveMonthly = "", activePerMonthOfTwelveMonthly = "";
    public String errorMessage = "";
    public String feedbackRating = "", feedbackUser = "", feedbackDate = "", feedbackCountry = "";
    public String lifetimePriceText2 = "", currencySymbol = "", currencySuffix = "", periodSuffix = "";
    public String bannerTitle = "", defaultTwelveMonthOffer = "";
    public String monthlyPriceDescription = "", continueButtonLabel = "", manageSubscriptionsLabel = "", loadingCaption = "";
    /**
     * Gates updateLoadingState: the button only switches to the manage-subscriptions caption once
     * this is true.
     */
    public boolean isPriceLoaded = false;
    /**
     * Set true by onPlanSelected when no purchase id resolves, and reset to false as soon as one
     * does.
     */
    public boolean isPlansFailed = false;
    /**
     * Written only by updatePriceLabels, as the chosen per-period price wrapped in parentheses.
     */
    public String selectedPriceLabel = "";
    public String activeProductLabel = "";

    /**
     * Loads the shape drawable resId, applies a stroke and the shared cardFillColor, and sets it
     * as the container background. Work is skipped when the activity is gone or the fragment is
     * detached. A resource that is not a GradientDrawable throws ClassCastException, which the
     * catch absorbs, so the container keeps its old background. If the drawable comes back null,
     * setBackground(null) clears the background.
     */
    public final void applyCardStyle(View container, float strokeSize, String strokeColor, int resId) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(hostActivity, resId);
                if (gradientDrawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        // Stroke width is given in dp and truncated to whole pixels by the cast.
                        // For example, 1.5 dp at a density of 2.75 gives 4.125 px, which becomes a
                        // 4 px stroke.
                        int px = (int) CoroutineUtils.dpToPx(strokeSize, hostActivity);
                        int parsedColor = ContextUtils.parseColorSafe(strokeColor);
                        gradientDrawable.setStroke(px, parsedColor);
                    }

                    // An empty or null cardFillColor keeps whatever fill the drawable resource
                    // defines.
                    if (cardFillColor != null && !cardFillColor.isEmpty()) {
                        int parsedfillColor = ContextUtils.parseColorSafe(cardFillColor);
                        gradientDrawable.setColor(parsedfillColor);
                    }
                }
                container.setBackground(gradientDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rebuilds visibility for the current purchase mode. Only the first of the three comparisons
     * that matches runs, and if activePurchaseMode matches none of them nothing changes. tag is
     * only a trace prefix; each branch appends this method's name and passes it down to the price
     * updaters.
     */
    public final void displayPurchaseSelection(String tag) {
        if (activePurchaseMode.equals(defaultSku)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            // One-time mode: the subscription details and banner are hidden and the one-time
            // container and action group are shown. This happens before prices are written and
            // cards are styled, so styling applies to visible views.
            showPlanViews();
            showUpgradeBanners();
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.GONE);
            }
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            if (actionGroup != null) {
                actionGroup.setVisibility(View.VISIBLE);
            }
            showFirstPlanPanel();
            showPlanCardsState();
            updatePriceText(purchaseId + "lunchInAppPurchaseUI() \n> ");
            refreshSelectedPlanStyles();
            applyLifetimePlanStyle();
        } else if (activePurchaseMode.equals(grantedSku)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            showPlanViews();
            showContentState();
            hideLoadingViews();
            showPlanCardsState();
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (subsContainer != null) {
                subsContainer.setVisibility(View.VISIBLE);
            }
            showPlanHeader();
            updateRowVisibility();
            updatePricesByCurrency(purchaseId + "lunchSubsPurchaseUI() \n> ");
            refreshPlanState();
        } else if (activePurchaseMode.equals(lifetimePriceText)) {
            String purchaseId = tag.concat("displayPurchaseSelectionUI() \n> ");
            showPlanViews();
            if (containerOneTimePurchase != null) {
                containerOneTimePurchase.setVisibility(View.VISIBLE);
            }
            if (actionGroup != null) {
                actionGroup.setVisibility(View.VISIBLE);
            }
            showPlanCardsState();

            updatePriceText(purchaseId + "lunchBothPurchaseUI() \n> ");
            refreshSelectedPlanStyles();
            // The lifetime card style is applied when sequenceCounter is 4 or the default sku is
            // selected, but never while selectedSku equals grantedSku.
            if (sequenceCounter == 4 || isSelectedSkuDefault()) {
                if (!selectedSku.equals(grantedSku)) {
                    applyLifetimePlanStyle();
                }
            }

            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (containerSubsDetails != null) {
                containerSubsDetails.setVisibility(View.VISIBLE);
            }
            if (subsContainer != null) {
                subsContainer.setVisibility(View.VISIBLE);
            }
            updateRowVisibility();
            updatePricesByCurrency(purchaseId + "lunchBothPurchaseUI() \n> ");
            refreshPlanState();

            // The final step depends on the selected card: the default selection shows the feature
            // panel and hides the banner, and the granted selection shows the plan header and
            // hides loading views.
            if (isSelectedSkuDefault()) {
                showFirstPlanPanel();
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else if (selectedSku.equals(grantedSku)) {
                showPlanHeader();
                hideLoadingViews();
            }
        }
    }

    /**
     * Same as applyCardStyle, except the fill comes from the argument. An empty or null fillColor
     * resets the fill to white rather than keeping the previous colour, so reused drawables do not
     * carry an old selection colour.
     */
    public final void applyCardStyleWithFill(View container, float strokeSize, String strokeColor, String fillColor, int resId) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(hostActivity, resId);
                if (gradientDrawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        int px = (int) CoroutineUtils.dpToPx(strokeSize, hostActivity);
                        int parsedColor = ContextUtils.parseColorSafe(strokeColor);
                        gradientDrawable.setStroke(px, parsedColor);
                    }

                    if (fillColor != null && !fillColor.isEmpty()) {
                        int parsedfillColor = ContextUtils.parseColorSafe(fillColor);
                        gradientDrawable.setColor(parsedfillColor);
                    } else {
                        gradientDrawable.setColor(Color.WHITE);
                    }
                }
                container.setBackground(gradientDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Billing callback. resolvePriceAmount runs first, then BillingManager is asked to load plans
     * with the first argument false and the same request parameters. Finally a DismissRunnable
     * with argument 2 goes to the UI thread, but only when the activity is alive and the fragment
     * is still added. runOnUiThread runs it at once if already on the main thread and posts it
     * otherwise.
     */
    @Override
    public final void loadPages(List productDetails, SyncTrigger requestParams) {
        resolvePriceAmount();
        BillingManager.getInstance().queryInAppPurchases(false, requestParams);
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DismissRunnable(this, 2));
        }
    }

    /**
     * Shows the feature layout and hides the error overlay, the reverse of what onPlanSelected
     * does when a one-time product is owned.
     */
    public final void showFirstPlanPanel() {
        if (featureLayout != null) {
            featureLayout.setVisibility(View.VISIBLE);
        }
        if (errorOverlay != null) {
            errorOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites every paywall colour, image and name with built-in defaults, discarding any
     * values set earlier on paywallConfig. It is a no-op if paywallConfig is null.
     */
    public final void resetPaywallDefaults() {
        if (paywallConfig != null) {
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig.setPlanSelectionBgColor("#FEF8F7");
            paywallConfig.setLifeTimePlanBgColor("#F8F8F8");
            paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02");
            paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF");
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
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * Banner container toggle used by the subscription paths; showFirstPlanPanel and the one-time
     * path hide it instead.
     */
    public final void showPlanHeader() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the selected card only when plans exist; otherwise selectedSku and planMode are left
     * as they are. planMode always takes sequenceCounter, even when the value is outside 1 to 5.
     * In combined mode, sequenceCounter 4 selects defaultSku and 1, 2, 3 or 5 select grantedSku.
     * Any other value, for example 0, leaves selectedSku unchanged.
     */
    public final void updateSelectedPlan(boolean isPlansExist) {
        if (isPlansExist) {
            planMode = sequenceCounter;
            if (activePurchaseMode.equals(defaultSku)) {
                selectedSku = defaultSku;
            } else if (activePurchaseMode.equals(grantedSku)) {
                selectedSku = grantedSku;
            } else if (activePurchaseMode.equals(lifetimePriceText)) {
                if (sequenceCounter == 1 || sequenceCounter == 2 || sequenceCounter == 3) {
                    selectedSku = grantedSku;
                } else if (sequenceCounter == 4) {
                    selectedSku = defaultSku;
                } else if (sequenceCounter == 5) {
                    selectedSku = grantedSku;
                }
            }
        }
    }

    /**
     * Ends the loading phase. When prices are loaded and the banner exists, the purchase button
     * shows the manage-subscriptions caption; otherwise the card view is hidden. Either way, the
     * loading animation view is then cleared whenever it is non-null.
     */
    public final void updateLoadingState() {
        if (btnSubsPurchase != null && bannerContainer != null && isPriceLoaded) {
            btnSubsPurchase.setText(manageSubscriptionsLabel);
            btnSubsPurchase.setGravity(Gravity.CENTER);
        } else if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Fills the analytics event for a purchase, reusing the existing purchaseItem if there is one.
     * A field that is skipped therefore keeps any value from an earlier call. The app id is always
     * 2.
     */
    public final void fillPurchaseDetails(PurchaseResponse purchaseData) {
        purchaseData.getPurchaseID();
        if (purchaseItem == null) {
            purchaseItem = new UpdateUserPreferencesInfo();
        }
        purchaseItem.setAppId(2);

        // -1 is treated as "no user id", so the user id is only written for a real id.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseItem.setUserId(AppPreferences.getInstance().getUserId());
        }
        // Country, language, app version and device uuid are each written only when the matching
        // BundleUtils2 lock check returns false.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryLocked()) {
            purchaseItem.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        // The condition tests the language override from BundleUtils2, but the value written is
        // the language from DeviceInfo3.
        if (BundleUtils2.getLanguageOverride() != null && !BundleUtils2.isLanguageLocked()) {
            purchaseItem.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        String attributeSku = purchaseData.getPurchaseID();
        if (attributeSku != null) {
            purchaseItem.setPurchasePlan(attributeSku);
        }
        // The purchase time is formatted by Logger2.formatDate; a null or empty result leaves the
        // event's purchase date unchanged.
        String purchasedDate = Logger2.formatDate(purchaseData.getPurchaseTime());
        if (purchasedDate != null && !purchasedDate.isEmpty()) {
            purchaseItem.setPurchaseDate(purchasedDate);
        }
        purchaseItem.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo3.getInstance().getDeviceType();
        if (!(DeviceInfo3.getInstance().getDeviceType().isEmpty())) {
            purchaseItem.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isVersionLocked()) {
            purchaseItem.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }
        if (!BundleUtils2.isUuidLocked()) {
            purchaseItem.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts the purchase button into its loading caption in white; showSecondaryCaption is the
     * counterpart that restores the continue caption. Both need hostActivity to resolve the
     * colour.
     */
    public final void showLoadingState() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorCompat.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(loadingCaption);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Fills the monthly price row. The active monthly amount is used when canShowPaywall() is true
     * or billing is not ready yet; otherwise monthlyLabelText is used. monthlyPriceDescription is
     * a format string: with "%s per month" and an amount of "4.99", the value text reads "4.99 per
     * month". Format errors are caught along with everything else.
     */
    public final void updateDesignCountLabels() {
        try {
            if (designCountLabel != null && designCountValue != null && balanceText != null && balanceValue != null) {
                if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                    balanceText.setText(activeMonthlyAmount);
                    balanceValue.setText(String.format(monthlyPriceDescription, activeMonthlyAmount));
                } else {
                    balanceText.setText(monthlyLabelText);
                    balanceValue.setText(String.format(monthlyPriceDescription, monthlyLabelText));
                }
                // The per-week breakdown is shown only when the active sku equals the product id
                // returned for index 5; for any other sku both breakdown labels are hidden.
                if (activeSku.equals(getProductIdByIndex(5))) {
                    designCountLabel.setVisibility(View.VISIBLE);
                    designCountValue.setVisibility(View.VISIBLE);

                    designCountValue.setText(String.format(activeOfferPrice, bannerTitle));
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                        designCountLabel.setText(activePerWeeklyOfMonth + currencySymbol);
                    } else {
                        designCountLabel.setText(errorMessage + currencySymbol);
                    }
                } else {
                    designCountLabel.setVisibility(View.GONE);
                    designCountValue.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Restores the continue caption in white after a loading state.
     */
    public final void showSecondaryCaption() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorCompat.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(continueButtonLabel);
        }
    }

    /**
     * Maps the resolved purchase id to a plan. An empty id marks plans as failed. Otherwise the
     * first field or list containing the id wins, so explicit fields take precedence over the list
     * checks at the end. The two one-time ids select defaultSku and switch to the owned layout.
     * Every other match selects grantedSku and records the id in the bucket for its planMode: 1 is
     * monthlyPriceText, 2 is sixMonthlySku, 3 is twelveMonthlySku and 5 is pendingPlanId. If
     * nothing matches, the state is left as it was.
     */
    public final void onPlanSelected() {
        String purchasedSku = resolvePurchaseId();
        if (!purchasedSku.isEmpty()) {
            isPlansFailed = false;
            if (monthlyProductId.equals(purchasedSku)) {
                lastPurchasedPlanId = monthlyProductId;
                selectedSku = defaultSku;
                // Owned one-time product: purchase actions are hidden, then the plan card and
                // arrow are hidden and the error overlay is shown, replacing the plan picker.
                resetPlanLayouts();
                hidePlanViews();
                showUpgradeBanners();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                String planId = ApiConstants.BASE_URL;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                if (errorOverlay != null) {
                    errorOverlay.setVisibility(View.VISIBLE);
                }
            } else if (monthlyPriceLabel.equals(purchasedSku)) {
                selectedSku = defaultSku;
                lastPurchasedPlanId = monthlyPriceLabel;
                resetPlanLayouts();
                hidePlanViews();
                showUpgradeBanners();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getInstance().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                String planId = ApiConstants.BASE_URL;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (arrowView != null) {
                    arrowView.setVisibility(View.GONE);
                }
                if (errorOverlay != null) {
                    errorOverlay.setVisibility(View.VISIBLE);
                }
            } else if (annualPriceRaw.equals(purchasedSku)) {
                // planMode 5 also reveals extraOfferLayout before refreshPlanState redraws the
                // plan rows.
                selectedSku = grantedSku;
                pendingPlanId = annualPriceRaw;
                planMode = 5;
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
                refreshPlanState();
            } else if (featureTextOne.equals(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = featureTextOne;
                planMode = 5;
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
                refreshPlanState();
            } else if (activeMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = activeMonthlyPurchaseId;
                planMode = 1;
                refreshPlanState();
            } else if (featureTextTwo.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = featureTextTwo;
                planMode = 1;
                refreshPlanState();
            } else if (activeSixMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = activeSixMonthlyPurchaseId;
                planMode = 2;
                refreshPlanState();
            } else if (activeSubscriptionId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = activeSubscriptionId;
                planMode = 2;
                refreshPlanState();
            } else if (activeTwelveMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = activeTwelveMonthlyPurchaseId;
                planMode = 3;
                refreshPlanState();
            } else if (freeTrialTwelveMonthlyPurchaseId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = freeTrialTwelveMonthlyPurchaseId;
                planMode = 3;
                refreshPlanState();
            } else if (featureTextFour.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = featureTextFour;
                planMode = 3;
                refreshPlanState();
            } else if (annualProductId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = annualProductId;
                planMode = 1;
                refreshPlanState();
            } else if (biannualPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = biannualPromoId;
                planMode = 1;
                refreshPlanState();
            } else if (annualPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = annualPromoId;
                planMode = 2;
                refreshPlanState();
            } else if (trialPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = trialPlanId;
                planMode = 2;
                refreshPlanState();
            } else if (yearlyPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = yearlyPlanId;
                planMode = 3;
                refreshPlanState();
            } else if (bonusPlanId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = bonusPlanId;
                planMode = 3;
                refreshPlanState();
            } else if (displayPrice.equals(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = displayPrice;
                planMode = 1;
                refreshPlanState();
            } else if (introPromoId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = introPromoId;
                planMode = 2;
                refreshPlanState();
            } else if (bonusProductId.equals(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = bonusProductId;
                planMode = 3;
                refreshPlanState();
            } else if (containsInListZ(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = purchasedSku;
                planMode = 5;
                refreshPlanState();
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
            } else if (containsInListR(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = purchasedSku;
                planMode = 1;
                refreshPlanState();
            } else if (containsInListS(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = purchasedSku;
                planMode = 2;
                refreshPlanState();
            } else if (containsInListT(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = purchasedSku;
                planMode = 3;
                refreshPlanState();
            } else if (isInFreePlanList(purchasedSku)) {
                selectedSku = grantedSku;
                pendingPlanId = purchasedSku;
                planMode = 5;
                refreshPlanState();
                if (extraOfferLayout != null) {
                    extraOfferLayout.setVisibility(View.VISIBLE);
                }
            } else if (containsInListV(purchasedSku)) {
                selectedSku = grantedSku;
                monthlyPriceText = purchasedSku;
                planMode = 1;
                refreshPlanState();
            } else if (containsInListW(purchasedSku)) {
                selectedSku = grantedSku;
                sixMonthlySku = purchasedSku;
                planMode = 2;
                refreshPlanState();
            } else if (containsInListX(purchasedSku)) {
                selectedSku = grantedSku;
                twelveMonthlySku = purchasedSku;
                planMode = 3;
                refreshPlanState();
            }
        } else {
            isPlansFailed = true;
        }
    }

    /**
     * Switches to the owned layout: the intro is shown on a white background, and the action
     * group, link row, footer, restored text and divider are hidden. Nothing here shows them
     * again; displayPurchaseSelection re-shows the action group.
     */
    public final void resetPlanLayouts() {
        if (introLayout != null) {
            introLayout.setVisibility(View.VISIBLE);
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.WHITE);
        }
        if (actionGroup != null) {
            actionGroup.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.GONE);
        }
        if (footerContainer != null) {
            footerContainer.setVisibility(View.GONE);
        }
        if (alreadyRestoredText != null) {
            alreadyRestoredText.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the twelve-month price area. The active amount is used when canShowPaywall() is true
     * or billing is not ready, and fallback strings are used otherwise. activeProductLabel always
     * takes the active twelve-month amount, whichever text is displayed.
     */
    public final void updatePriceLabels() {
        try {
            if (headerText != null && detailText != null && errorText != null) {
                if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                    detailText.setText(buildPriceSpannable(activeTwelveMonthlyAmount));
                    secondaryPriceText.setText(activeTwelveMonthlyAmount);
                } else {
                    detailText.setText(buildPriceSpannable(priceTextFour));
                    secondaryPriceText.setText(priceTextFour);
                }
                activeProductLabel = activeTwelveMonthlyAmount;

                // The breakdown unit follows the active sku: the index-5 product uses a per-week
                // price with currencySymbol, the monthly bucket uses currencySuffix, and the
                // six-month bucket uses periodSuffix. Any other sku hides the breakdown and leaves
                // selectedPriceLabel unchanged.
                if (activeSku.equals(getProductIdByIndex(5))) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                        headerText.setText(activePerWeeklyOfTwelveMonthly + currencySymbol);
                    } else {
                        headerText.setText(feedbackUser + currencySymbol);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    // selectedPriceLabel always uses the active per-period value, even when the
                    // header shows the fallback. For example, "1.25" with the suffix "/mo" in the
                    // monthly branch gives "(1.25/mo)".
                    selectedPriceLabel = "(" + activePerWeeklyOfTwelveMonthly + currencySymbol + ")";
                } else if (activeSku.equals(monthlyPriceText)) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                        headerText.setText(activePerMonthOfTwelveMonthly + currencySuffix);
                    } else {
                        headerText.setText(feedbackCountry + currencySuffix);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    selectedPriceLabel = "(" + activePerMonthOfTwelveMonthly + currencySuffix + ")";
                } else if (activeSku.equals(sixMonthlySku)) {
                    headerText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    if (canShowPaywall() || !BillingManager.getInstance().isBillingConnected()) {
                        headerText.setText(activePerSixMonthOfTwelveMonthly + periodSuffix);
                    } else {
                        headerText.setText(feedbackDate + periodSuffix);
                    }
                    errorText.setText(String.format(inAppSku, defaultTwelveMonthOffer));
                    selectedPriceLabel = "(" + activePerSixMonthOfTwelveMonthly + periodSuffix + ")";
                } else {
                    headerText.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /*
     * Drives a bottom-sheet paywall: it works out which product the user already owns from purchase
     * JSON stored in AppPreferences, fills three review cards and the most-popular plan card, and
     * reacts to purchase callbacks by showing success dialogs, changing which plan rows are visible
     * and logging analytics. Product ids are kept in many string fields that the plan-selection
     * methods copy between, and planMode picks which of them counts as the chosen product.
     * onPurchaseStatus and onPurchaseCompleted both go through updateUiAfterPurchase.
     * onPurchaseVerified stores the purchase first and then either asks for a token refresh when
     * signed in or updates the screen itself.
     */
    /**
     * View fields are checked for null before almost every use; bindFeedbackReviews instead relies on
     * its catch-all, so a missing view there stops the binding partway.
     */
    public TextView desc3Text;
    public TextView reviewTitle1;
    public TextView reviewTitle2;
    public TextView reviewTitle3;
    public TextView date1Text;
    public TextView date2Text;
    public TextView date3Text;
    public LinearLayout eighthRow;
    public LinearLayout errorGroup;
    public LinearLayout planListLayout;
    public LinearLayout bottomLayout;
    public LinearLayout seventhRow;
    public TextView descriptionText;
    public TextView headerText3;
    public TextView periodLabelText;
    public ImageView reviewImage1;
    public ImageView reviewImage2;
    public ImageView reviewImage3;
    public LinearLayout buttonContainer;
    public TextView footerText;
    public TextView name2Text;
    public TextView name3Text;
    public RelativeLayout cardMostPopular;
    public TextView country1Text;
    public TextView country2Text;
    public TextView country3Text;
    public TextView desc1Text;
    public CardView cardContainer;
    public TextView desc2Text;
    /**
     * Fallback result of getActivePurchaseId when the verified transaction does not match the
     * stored order; also copied into lastPurchasedPlanId when billing is unsupported.
     */
    public String purchasedPlanId = "";
    public String grantedProductId = "";
    public String productDescription = "";
    public String orderId = "";
    public String bannerBody = "";
    public String cancelledBanner = "";
    public String cancelledBannerMessage = "";
    public String defaultProductName = "";
    public String bonusMessage = "";
    public String purchaseReferrer = "";
    public String nothingToRestoreMessage = "";
    public String restoreSuccessMessage = "";
    public String comeFromOnboarding = "";
    public boolean hasPremiumSubs = false;

    // Returns the product id of the stored purchase, checked against the verified subscription when required
    public final String getActivePurchaseId() {
        // Without billing support no branch runs and the result stays "".
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        String result = "";
        if (billingSupported) {
            boolean verifyTransactionIds = ApiConstants.VERIFY_TRANSACTION_IDS;
            PurchaseInfo purchaseInfo = null;
            // Verification applies only when the flag is on and the subscription state is not -1;
            // otherwise the else-if branch below reads the stored purchase directly.
            if (verifyTransactionIds && AppPreferences.getInstance().getSubscriptionState() != -1) {
                String purchaseId;
                String originalTransactionId;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        Gson converter = GsonProvider.getPlainGson();
                        String verifiedDetails = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        // A parse failure is caught and leaves subscriptionInfo null, which makes
                        // both ids "" below.
                        subscriptionInfo = (SubscriptionInfo) converter.fromJson(verifiedDetails, new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        purchaseId = subscriptionInfo.getPurchaseId();
                        if (subscriptionInfo.getOriginalTransactionId() != null) {
                            originalTransactionId = subscriptionInfo.getOriginalTransactionId();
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
                String storedOrderId = "";
                // The stored order id is kept only when the stored purchase has at least one
                // non-empty product id; otherwise it stays "".
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isStoredPurchaseIgnored()) {
                    try {
                        Gson converter = GsonProvider.getPlainGson();
                        String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                        Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                storedOrderId = purchaseInfo.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // Example: transaction "A" and stored order "A" give the verified purchaseId; "A"
                // with "B" or "" give purchasedPlanId. An empty transaction id skips this block
                // and returns "", because the else-if branch is not taken in this path.
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (storedOrderId != null && !storedOrderId.isEmpty()) {
                        if (originalTransactionId.equals(storedOrderId)) {
                            return purchaseId;
                        }
                        return purchasedPlanId;
                    }
                    return purchasedPlanId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isStoredPurchaseIgnored()) {
                try {
                    Gson converter = GsonProvider.getGson();
                    String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                    purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                    Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            result = productId;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Expects at least three objects, each with gender, name, desc, country, title and date. A
     * missing index or key throws JSONException into the catch-all, so earlier cards stay filled
     * and later ones keep their old text.
     */
    public final void bindFeedbackReviews(JSONArray reviews) {
        try {
            JSONObject review1 = reviews.getJSONObject(0);
            String gender1 = review1.getString("gender");
            String name1 = review1.getString("name");
            String desc1 = review1.getString("desc");
            String country1 = review1.getString("country");
            String title1 = review1.getString("title");
            String date1 = review1.getString("date");

            // The gender match ignores case ("m" and "M" both pick the male avatar); any other
            // value, including "", picks the female one.
            if (gender1.equalsIgnoreCase("M")) {
                loadIconResource(reviewImage1, com.planner.journal.R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadIconResource(reviewImage1, com.planner.journal.R.drawable.ic_feedback_userprofile_f1);
            }

            // The first reviewer's name goes into footerText with ", " added, so it reads as
            // "name, " before the country text.
            footerText.setText(name1+", ");
            country1Text.setText(country1);
            desc1Text.setText(desc1);
            reviewTitle1.setText(title1);
            date1Text.setText(date1);
            JSONObject review2 = reviews.getJSONObject(1);
            String gender2 = review2.getString("gender");
            String name2 = review2.getString("name");
            String desc2 = review2.getString("desc");
            String country2 = review2.getString("country");
            String title2 = review2.getString("title");
            String date2 = review2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadIconResource(reviewImage2, com.planner.journal.R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadIconResource(reviewImage2, com.planner.journal.R.drawable.ic_feedback_userprofile_f2);
            }

            name2Text.setText(name2+", ");
            country2Text.setText(country2);
            desc2Text.setText(desc2);
            reviewTitle2.setText(title2);
            date2Text.setText(date2);
            JSONObject review3 = reviews.getJSONObject(2);
            String gender3 = review3.getString("gender");
            String name3 = review3.getString("name");
            String desc3 = review3.getString("desc");
            String country3 = review3.getString("country");
            String title3 = review3.getString("title");
            String date3 = review3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadIconResource(reviewImage3, com.planner.journal.R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadIconResource(reviewImage3, com.planner.journal.R.drawable.ic_feedback_userprofile_f3);
            }

            name3Text.setText(name3+", ");
            country3Text.setText(country3);
            desc3Text.setText(desc3);
            reviewTitle3.setText(title3);
            date3Text.setText(date3);


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Same handling as onPurchaseCompleted: both route into updateUiAfterPurchase with the reason.
     */
    public final void onPurchaseStatus(SyncTrigger uiUpdateReason) {
        updateUiAfterPurchase(uiUpdateReason);
    }

    /**
     * Does nothing when the host is gone or the fragment is not added. Any parse or drawable
     * failure is caught and leaves the card as it was.
     */
    public final void applyPopularPlanStyle() {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

        if (headerText3 != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
            headerText3.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
        }

        if (cardMostPopular != null) {
            // The colors are applied only when the background is a LayerDrawable with
            // GradientDrawable layers; any other shape leaves the card background unchanged.
            Drawable bgDrawable = ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

            if (bgDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) bgDrawable;

                // First layer (stroke)
                Drawable firstLayer = layerDrawable.getDrawable(0);
                if (firstLayer instanceof GradientDrawable) {
                    GradientDrawable stroke = (GradientDrawable) firstLayer;
                    if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                        // The border is 1.2dp converted to pixels and cut to an int, e.g. 1.2 ×
                        // 2.0 density = 2.4 → 2px.
                        int strokeWidth = (int) DensityUtils.dpToPx(1.2f, hostActivity);
                        stroke.setStroke(strokeWidth, AppUtils2.parseColorSafe(mostPopularBorderColor));
                    }
                }

                // Second layer (background color)
                Drawable secondLayer = layerDrawable.getDrawable(1);
                if (secondLayer instanceof GradientDrawable) {
                    GradientDrawable fill = (GradientDrawable) secondLayer;
                    if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                        fill.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                    }
                }

                cardMostPopular.setBackground(layerDrawable);
            }

        }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Shared end step of the purchase callbacks; the bottom call to onPlanSelected always runs
     * once billing is supported.
     */
    public final void updateUiAfterPurchase(SyncTrigger uiUpdateReason) {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            // Billing unsupported: the product ids are copied into the display slots read by
            // getProductIdByIndex, then prices and rows are refreshed from those slots.
            pendingPlanId = updatePlanSelection(displayPlanMode);
            monthlyPriceText = monthlyProductId;
            grantedSku = grantedProductId;
            lifetimePriceText = lifetimeProductId;
            lastPurchasedPlanId = purchasedPlanId;
            if (uiUpdateReason == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateRowVisibility();
            displayPurchaseSelection("setUiAfterValidation() \n> ");
            return;
        }

        // Stays null when there are no verified details or they fail to parse, and then the
        // intro-offer and restore reports below are skipped.
        SubscriptionInfo subscriptionInfo = null;
        try {
            if ((AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                    && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                subscriptionInfo = (SubscriptionInfo) GsonProvider.getPlainGson().fromJson(
                        AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The dialog needs an auto-renew status of exactly "1" or a default selected SKU, but the
        // purchase report is sent whenever an intro offer is pending, with or without a dialog.
        if (hasIntroOffer && (subscriptionInfo != null)) {
            if (subscriptionInfo.getAutoRenewStatus() != null &&
                subscriptionInfo.getAutoRenewStatus().equals("1")) {
                showPurchaseSuccessDialog();
                unlockLockedTemplates();
            } else if (isSelectedSkuDefault()) {
                showPurchaseSuccessDialog();
                unlockLockedTemplates();
            }

            PurchaseResponse purchaseResponse = new PurchaseResponse();
            purchaseResponse.setPurchaseID(subscriptionInfo.getPurchaseId());
            fillPurchaseDetails(purchaseResponse);

            NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
            Objects.toString(purchaseItem);
            // The report goes out on a background executor, so this method does not wait for it.
            volleyOwner.submitWhenIdle(purchaseItem, ThreadMode.BACKGROUND);
        }

        // On a restore with a pending intro offer the report is sent twice, once above and once
        // here.
        if (uiUpdateReason == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, restoreSuccessMessage);

            if (subscriptionInfo != null) {
                PurchaseResponse purchaseResponse = new PurchaseResponse();
                purchaseResponse.setPurchaseID(subscriptionInfo.getPurchaseId());
                fillPurchaseDetails(purchaseResponse);
                NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                Objects.toString(purchaseItem);
                volleyOwner.submitWhenIdle(purchaseItem, ThreadMode.BACKGROUND);
            }
        }

        if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
            subscriptionInfo.getAutoRenewStatus().equals("1");
        }

        // UI updates
        if (isSelectedSkuDefault()) {
            hideLoadingViews();
            showContentState();
            if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
            showUpgradeBanners();
            if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
            hidePlanViews();
            resetPlanLayouts();
        } else {
            showContentState();
            hideLoadingViews();
            refreshPlanState();
        }
        onPlanSelected();
    }

    /**
     * Fallback order: parsed formatted price, then currency code, then defaultProductName.
     * Example: price parsing gives "" and the code is "USD", so the result is "USD".
     */
    public final String getProductDisplayName(ProductPricing product) {
        String price = product.formattedPrice;
        String currencyCode = product.priceCurrencyCode;

        String parsedPrice = Logger2.formatPrice(price);

        if (parsedPrice != null && !parsedPrice.isEmpty())
            return parsedPrice;
        if (currencyCode != null && !currencyCode.isEmpty())
            return currencyCode;
        return defaultProductName;
    }

    /**
     * Each row is null-checked, so this is harmless before the views exist.
     */
    public final void showPlanViews() {
        if (eighthRow != null) {
            eighthRow.setVisibility(View.VISIBLE);
        }
        if (seventhRow != null) {
            seventhRow.setVisibility(View.VISIBLE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 1–5 to the display-slot fields; any other index gives "". Index 4 is used for analytics
     * and index 5 by getSelectedProductId.
     */
    public final String getProductIdByIndex(int productIndex) {
        String productId = "";
        switch (productIndex) {

            case 1:
                productId = monthlyPriceText;
                break;

            case 2:
                productId = grantedSku;
                break;

            case 3:
                productId = lifetimePriceText;
                break;
            case 4:
                productId = lastPurchasedPlanId;
                break;

            case 5:
                productId = pendingPlanId;
                break;

            default:
                break;
        }
        return productId;

    }

    /**
     * Trial mode shows PreTrialSuccessDialog and returns; every other case shows
     * PurchaseSuccessDialog. Both are skipped when the activity is gone, the fragment is not added
     * or there is no fragment manager.
     */
    public final void showPurchaseSuccessDialog() {

        // --- Trial Success ---
        if (planMode == 3 && ApiConstants.SHOW_TRIAL_SUCCESS_DIALOG) {

            RemoteTrialConfig config =
                    ResultCallback6.getTemplateInstance().getTrialConfig();

            // A missing remote config counts as reminders off, so no alarm is scheduled and the
            // dialog gets false.
            boolean showFullDialog = (config != null && config.isReminderEnabled());

            int trialDays = Logger2.getTrialDays(
                    freeTrialTwelveMonthlyPurchaseId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n",
                    hostActivity
            );

            if (showFullDialog) {
                ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);

                Calendar calendar = Calendar.getInstance();
                // A 7-day trial sets the reminder 120 hours ahead and any other length 48 hours.
                // Seconds and milliseconds are zeroed, e.g. 10:15:42 on day 0 becomes 10:15:00 on
                // day 5.
                calendar.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // The time is stored before the alarm is scheduled, which lets
                // scheduleFreeTrialAlarm use the stored preference.
                AppPreferences.getInstance()
                        .setFreeTrialNotificationTime(calendar.getTimeInMillis());
                reminderScheduler.scheduleFreeTrialAlarm();
            }

            hasIntroOffer = false;

            if (!AppUtils2.isContextAlive(fragmentActivity) ||
                    !isAdded()) return;

            FragmentManager fm =
                    fragmentActivity.getSupportFragmentManager();
            if (fm == null) return;

            PreTrialSuccessDialog dialog =
                    new PreTrialSuccessDialog(
                            fragmentActivity,
                            showFullDialog,
                            trialDays,
                            new ActionDispatcher(this, 20)
                    );

            dialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );

            dialog.show(fm, PreTrialSuccessDialog.class.getName());
            return;
        }

        hasIntroOffer = false;

        if (!AppUtils2.isContextAlive(fragmentActivity) ||
                !isAdded()) return;

        FragmentManager fm =
                fragmentActivity.getSupportFragmentManager();
        if (fm == null) return;

        FragmentActivity activity = fragmentActivity;
        // Every display field starts empty with the close button and animation on and plan type 1;
        // only the activity and this fragment as listener carry state.
        PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
        dialog.isDismissed = false;
        dialog.featureList = new ArrayList<>();
        dialog.titleText = "";
        dialog.subtitleText = "";
        dialog.messageText = "";
        dialog.buttonText = "";
        dialog.titleColor = "";
        dialog.subtitleColor = "";
        dialog.showCloseButton = true;
        dialog.showAnimation = true;
        dialog.planType = 1;
        dialog.messageColor = "";
        dialog.buttonTextColor = "";
        dialog.buttonBgColor = "";
        dialog.backgroundColor = "";
        dialog.imageUrl = "";
        dialog.animationUrl = "";
        dialog.planName = "";
        dialog.planPrice = "";
        dialog.planPeriod = "";
        dialog.purchaseDate = "";
        dialog.expiryDate = "";
        dialog.orderId = "";
        dialog.activity = activity;
        dialog.listener = this;


        dialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
        );

        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
            comeFromOnboarding.equals("get_started");
        }
        dialog.show(fm, PurchaseSuccessDialog.class.getName());
    }

    /**
     * Position 1 moves annualPriceRaw into festivalPlans (paywall hidden, festival offer on) or
     * into inactiveWeeklyIds (clearing annualPriceRaw) and returns "". Other positions take the id
     * out of both lists and return it. Example: "x" at position 1 in the second case sets
     * annualPriceRaw to "" and lists "x"; a later call at position 2 then returns "".
     */
    public final String updatePlanSelection(int position) {
        String planId = annualPriceRaw;
        if (position == 1) {
            if (!(canShowPaywall()) && BillingManager.getInstance().isStudentIap) {
                featureTextOne = "";
                if (!festivalPlans.contains(planId)) {
                    festivalPlans.add(planId);
                }
            } else {
                annualPriceRaw = "";
                if (!inactiveWeeklyIds.contains(planId)) {
                    inactiveWeeklyIds.add(planId);

                }
            }
            return "";
        }
        festivalPlans.remove(planId);
        inactiveWeeklyIds.remove(planId);


        return planId;
    }

    /**
     * Any exception while building or showing the survey, such as no usable fragment manager, is
     * caught and only printed.
     */
    public final void showFeedbackDialog() {
        try {
            PurchaseSurveyFragment surveyDialog =
                    new PurchaseSurveyFragment(fragmentActivity);

            // Dismiss events come back through DialogClickHandler with code 0.
            surveyDialog.onDismissCallback =
                    new DialogClickHandler(this, 0);

            surveyDialog.show(
                    fragmentActivity.getSupportFragmentManager(),
                    "fq4");

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created on the first call and reused afterwards, so later calls keep the first host
     * activity.
     */
    public final FilePicker setDialogHelper() {
        if (billingCallback == null) {
            billingCallback = new FilePicker(hostActivity);
        }
        return billingCallback;
    }

    /**
     * Stores the purchase and ad-free flags before any UI work, so a later getActivePurchaseId
     * sees this purchase even if the screen is gone.
     */
    public final void onPurchaseVerified(PurchaseInfo details, boolean isTestPurchase, SyncTrigger uiUpdateReason) {
        if (!canShowPaywall()) {
            if (backgroundImage != null) {
                backgroundImage.setVisibility(View.VISIBLE);
                setupDialogBackPress();
            }
        }

        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(details, PurchaseInfo.class));

        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setAdFreePrivate(true);
        // A stored yearly trial id is activated on every verification, not only the first.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {

            ProManager instance = ProManager.getInstance();
            Activity activity = hostActivity;
            String yearlyTrialId = AppPreferences.getInstance().getYearlyTrialId();
            instance.activateYearlyTrial(activity, yearlyTrialId);
        }


        Objects.toString(uiUpdateReason);

        // Signed in: purchase and restore reasons go to a token refresh, which takes over the UI
        // update; any other reason updates the screen here.
        if (SignInManager.isSignedInAndEnabled()) {


            if (uiUpdateReason == SyncTrigger.RESTORE
                    || uiUpdateReason == SyncTrigger.PURCHASE_IN_APP
                    || uiUpdateReason == SyncTrigger.PURCHASE_SUBS
                    || uiUpdateReason == SyncTrigger.PURCHASE_CONSUME) {

                SignInManager.getInstance().requestTokenRefresh(
                        true,
                        false,
                        uiUpdateReason
                );

            } else {
                updateUiAfterPurchase(uiUpdateReason);
            }
        } else {

            // Logged out
            if (hasIntroOffer) {

                if (details != null) {

                    if (details.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();

                    } else if (isTestPurchase) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();

                    }

                    bindProductDetails(details);
                }

            } else {
                if (!"sidemenu".equals(comeFrom)) {
                    dismissPaywall();
                }
            }


            // On restore the details are bound again, which can be a second bind when an intro
            // offer was pending.
            if (uiUpdateReason == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreSuccessMessage);
                bindProductDetails(details);
            }


            if (details != null) {
                details.isAutoRenewing();
            }

            if (isPlansFailed) {
                onPlanSelected();
            }

            // A test purchase clears the plan and banner views and shows errorOverlay in their
            // place.
            if (isTestPurchase) {
                hideLoadingViews();
                showContentState();
                if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
                showUpgradeBanners();
                if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
                hidePlanViews();
                resetPlanLayouts();
                String globalVar1 = ApiConstants.BASE_URL;

                if (cardView != null) cardView.setVisibility(View.GONE);
                if (arrowView != null) arrowView.setVisibility(View.GONE);

                if (errorOverlay != null) errorOverlay.setVisibility(View.VISIBLE);

            } else {

                String firstPlanId = getFirstPlanId();

                // The extra offer shows only for a non-empty first plan id found in either list;
                // otherwise hasPremiumSubs is reset to false.
                if (!firstPlanId.isEmpty() && (containsInListZ(firstPlanId) || isInFreePlanList(firstPlanId))) {
                    if (extraOfferLayout != null)
                        extraOfferLayout.setVisibility(View.VISIBLE);
                    hasPremiumSubs = true;

                } else {
                    hasPremiumSubs = false;
                }

                resolvePriceAmount();

                if (containerSubsDetails != null)
                    containerSubsDetails.setVisibility(View.VISIBLE);
                if (containerSubsDetails != null)
                    containerSubsDetails.setVisibility(View.VISIBLE);

                if (planListLayout != null) {
                    planListLayout.setVisibility(View.VISIBLE);
                }
                updatePricesByCurrency("userHasPurchasedPremiumSubs() \n> ");
                refreshPlanState();
            }
        }




        
        // Analytics run after both the signed-in and logged-out branches, each key added only when
        // its value is non-empty.
        if (analyticsPending) {
            analyticsPending = false;

            Bundle bundle = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty())
                bundle.putString("purchase_from ", fromScreen);

            if (comeFrom != null && !comeFrom.isEmpty())
                bundle.putString("is_from", comeFrom);

            if (templateId != null && !templateId.isEmpty())
                bundle.putString("template_id", templateId);

            if (templateName != null && !templateName.isEmpty())
                bundle.putString("template_name", templateName);

            if (categoryName != null && !categoryName.isEmpty())
                bundle.putString("category_name", categoryName);

            if (isPro != null && !isPro.isEmpty())
                bundle.putString("is_pro", isPro);

            if (templateType != null && !templateType.isEmpty())
                bundle.putString("template_type", templateType);

            if (searchText != null && !searchText.isEmpty())
                bundle.putString("search_text", searchText);

            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product id comes from the plan mode when selectedSku matches orderId, from
            // lastPurchasedPlanId when it matches defaultSku, and is left out otherwise.
            if (selectedSku.equals(orderId))
                bundle.putString("purchase_product_id", getSelectedProductId());
            else if (selectedSku.equals(defaultSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty())
                bundle.putString("name", festivalName);

            // The per-source event name includes comeFrom as is, so an empty source logs
            // "purchase_success_from_".
            String evt1 = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, evt1);

            // The shared event name depends on canShowPaywall, and the same bundle is sent under
            // both names.
            String commonEvt = canShowPaywall()
                    ? "y_t_s_f_common"
                    : "p_s_f_common";

            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, commonEvt);
            Analytics2.getDefaultInstance().logFbPurchaseEvents(details);
            Analytics2.getDefaultInstance().logPurchaseEvents(details);
            Analytics2.getDefaultInstance().logIapEvent(details);

        }

    }

    /**
     * Same handling as onPurchaseStatus.
     */
    @Override
    public final void loadAllPages(SyncTrigger uiUpdateReason) {
        updateUiAfterPurchase(uiUpdateReason);
    }

    /**
     * Modes 0 and 4 and any unknown mode give "", so the analytics bundle then records an empty
     * product id.
     */
    public final String getSelectedProductId() {
        switch (planMode) {
            case 1:
                return monthlyPriceText;
            case 2:
                return grantedSku;
            case 3:
                return lifetimePriceText;
            case 5:
                return getProductIdByIndex(5);
            default:
                return "";
        }
    }

    /*
     * Builds a bottom-sheet purchase screen whose onCreate loads all of its state before anything is
     * shown. It reads launch arguments into the source and template fields, then fills the public
     * fields with product IDs, inactive-product lists, price texts, labels and links from string and
     * array resources. It then logs the opening to EventTracker, raises the stored open count and
     * tints the offer background gradient. Last come updateSelectedPlan(true) and resolvePriceAmount,
     * so every field they may read is already filled when they run. Nearly all state lives in public
     * instance fields, while oneTimePurchaseType is static and shared by every instance.
     */
    /**
     * Static, so each onCreate overwrites it for all instances with the integer parsed from the
     * ONE_TIME string resource.
     */
    public static int oneTimePurchaseType;
    public Activity activity;
    /**
     * Starts at 0 and takes the value of oneTimePurchaseType once onCreate has parsed it.
     */
    public int purchaseType = 0;
    public String studentLifetimeProductId = "";
    public String sixMonthlyProductId = "";
    public String twelveMonthlyProductId = "";
    public String freeTrialTwelveMonthlyProductId = "";
    public String metaLifetimeProductId = "";
    public String metaTwelveMonthlyProductId = "";
    public String annualProduct = "";
    public String studentWeeklyProductId = "";
    public String studentMonthlyProductId = "";
    public String studentSixMonthlyProductId = "";
    public String studentTwelveMonthlyProductId = "";
    public String offerMonthlyProductId = "";
    public String offerSixMonthlyProductId = "";
    public String offerTwelveMonthlyProductId = "";
    public String studentOfferMonthlyProductId = "";
    public String studentOfferSixMonthlyProductId = "";
    public String studentOfferTwelveMonthlyProductId = "";
    public String scholarshipMonthlyProductId = "";
    public String scholarshipSixMonthlyProductId = "";
    public String scholarshipTwelveMonthlyProductId = "";
    /**
     * The eight inactive-product lists are final and filled in place: onCreate clears each one
     * before adding the resource array, so a second onCreate on the same instance does not
     * duplicate entries.
     */
    public final ArrayList<String> inactiveWeeklyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyProducts = new ArrayList<>();
    public String currentPlanProductId = "";
    public String selectedMonthlyProductId = "";
    public String selectedSixMonthlyProductId = "";
    public String selectedTwelveMonthlyProductId = "";
    public String applicationPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String oneMonthOffLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";
    public String weeklyAmount = "";
    public String monthlyAmount = "";
    public String sixMonthlyAmount = "";
    public String twelveMonthlyAmount = "";
    public String studentWeeklyAmount = "";
    public String studentMonthlyAmount = "";
    public String studentSixMonthlyAmount = "";
    public String studentTwelveMonthlyAmount = "";
    public String lifetimeDiscountAmount = "";
    public String studentLifetimeDiscountAmount = "";
    public String lifetimeOfferPriceText = "";
    public String perWeekOfMonthly = "";
    public String perWeekOfSixMonthly = "";
    public String perWeekOfTwelveMonthly = "";
    public String perSixMonthOfTwelveMonthly = "";
    public String perMonthOfTwelveMonthly = "";
    public String perMonthOfSixMonthly = "";
    public String studentPerWeekOfMonthly = "";
    public String studentPerWeekOfSixMonthly = "";
    public String studentPerWeekOfTwelveMonthly = "";
    public String studentPerSixMonthOfTwelveMonthly = "";
    public String studentPerMonthOfTwelveMonthly = "";
    public String studentPerMonthOfSixMonthly = "";
    public String priceCurrency = "";
    public String priceTagPerWeek = "";
    public String priceTagPerMonth = "";
    public String priceTagPerSixMonth = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String subsDescriptionMonthlyPrice = "";
    public String continueButtonText = "";
    public String manageSubscriptionsButtonText = "";
    public String resubscribeButtonText = "";
    public String termsOfUseLink = "";
    public TextView termsOfUseLinkView;
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public TextView privacyPolicyLinkView;
    public String restoredSuccessfullyMessage = "";
    /**
     * Copies the twelve-month product chosen in onCreate, so it holds either the free-trial ID or
     * the plain twelve-month ID.
     */
    public String defaultSelectedProductId = "";
    public boolean isProUser = false;
    public boolean cameFromFreeTrialSuccess = false;
    /**
     * Stays -1 until onCreate stores the purchase screen open count read before the increment.
     */
    public int designCount = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setStyle runs before super.onCreate so the BSDStyle theme is set before the dialog is
        // built.
        this.setStyle(STYLE_NORMAL, R.style.BSDStyle);
        // When the screen is restored from saved state that carries the
        // "need_to_call_query_inventory" flag, dismissPaywall is called, and this happens before
        // the superclass restores anything.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            this.dismissPaywall();
        }
        super.onCreate(savedInstanceState);
        // The value of isProUser is whatever AppPreferences reports for isBillingSupported at
        // creation time.
        isProUser = AppPreferences.getInstance().isBillingSupported();
        // With no arguments every source field keeps its default. Bundle.getString returns null
        // for a missing key, so the string fields may become null, which is why the checks below
        // test for null before isEmpty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            comeFrom = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            cameFromStartup = arguments.getBoolean("is_come_from_app_start_up");
            cameFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
            fromScreen = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            cameFromFreeTrialSuccess = arguments.getBoolean("is_come_from_free_trial_success");
            // The "manage_sub" key is read with an explicit false default, so a missing key never
            // sets isPriceLoaded.
            this.isPriceLoaded = arguments.getBoolean("manage_sub", false);
        }
        // When the launch argument marks a return from free-trial success, showFeedbackDialog is
        // called before any product data is loaded.
        if (cameFromFreeTrialSuccess) {
            showFeedbackDialog();
        }
        // dismissRequested is true only when comeFromOnboarding is exactly "get_started". A null
        // or empty value takes the else branch, and the null check comes first so equals is never
        // called on null.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            dismissRequested = true;
        } else {
            dismissRequested = false;
        }
        // Formats with at most two fraction digits, so 3.14159 gives "3.14" and 5.0 gives "5".
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        this.appName = this.getString(R.string.app_name);
        // The activity field must already be set when onCreate runs, because the product IDs here
        // are read through it.
        this.lifetimeProductId = activity.getString(R.string.META_PURCHASE_ID_AD_FREE);
        this.weeklyProductId = activity.getString(R.string.META_WEEKLY_PURCHASE_ID);
        this.monthlyProductId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        this.sixMonthlyProductId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.twelveMonthlyProductId = activity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        this.metaLifetimeProductId = this.getString(R.string.META_PURCHASE_ID_AD_FREE);
        this.getString(R.string.META_WEEKLY_PURCHASE_ID);
        this.metaTwelveMonthlyProductId = this.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        this.annualProduct = this.getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.freeTrialTwelveMonthlyProductId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.studentLifetimeProductId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        this.studentWeeklyProductId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        this.studentMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        this.studentSixMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.studentTwelveMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.offerMonthlyProductId = this.getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        this.offerSixMonthlyProductId = this.getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.offerTwelveMonthlyProductId = this.getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.studentOfferMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        this.studentOfferSixMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.studentOfferTwelveMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.scholarshipMonthlyProductId = this.getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        this.scholarshipSixMonthlyProductId = this.getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        this.scholarshipTwelveMonthlyProductId = this.getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // Each inactive list loads the same way: clear, then add the string array. If the resource
        // lookup throws, the trace is printed and the list stays empty instead of the screen
        // failing to open.
        this.inactiveWeeklyProducts.clear();
        try {
            this.inactiveWeeklyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveMonthlyProducts.clear();
        try {
            this.inactiveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveSixMonthlyProducts.clear();
        try {
            this.inactiveSixMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveTwelveMonthlyProducts.clear();
        try {
            this.inactiveTwelveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveWeeklyProducts.clear();
        try {
            this.studentInactiveWeeklyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveMonthlyProducts.clear();
        try {
            this.studentInactiveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveSixMonthlyProducts.clear();
        try {
            this.studentInactiveSixMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveTwelveMonthlyProducts.clear();
        try {
            this.studentInactiveTwelveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The last purchased plan starts as the lifetime product until a purchase changes it.
        this.lastPurchasedPlanId = this.lifetimeProductId;
        // selectedPlanIndex is 0 unless it was set before onCreate, and updatePlanSelection maps
        // that type to the product ID stored as the current plan.
        this.currentPlanProductId = this.updatePlanSelection(selectedPlanIndex);
        this.selectedMonthlyProductId = this.monthlyProductId;
        this.selectedSixMonthlyProductId = this.sixMonthlyProductId;
        // When canShowPaywall returns true, the twelve-month choice is the free-trial product, and
        // when it returns false it is the plain twelve-month product. The default selection copies
        // whichever was chosen.
        this.selectedTwelveMonthlyProductId = canShowPaywall() ? this.freeTrialTwelveMonthlyProductId : this.twelveMonthlyProductId;
        this.defaultSelectedProductId = selectedTwelveMonthlyProductId;
        // These three strings name the purchase kinds (in-app, subscription, both) for comparison
        // with applicationPurchaseType.
        this.inAppType = activity.getString(R.string.INAPP);
        this.subsType = activity.getString(R.string.SUBS);
        this.bothType = activity.getString(R.string.BOTH);
        this.getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        this.sixMonthOffLabel = this.getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        this.oneMonthOffLabel = this.getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        this.twelveMonthOffLabel = this.getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        this.applicationPurchaseType = this.getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException unless the ONE_TIME resource is a plain
        // integer string, so that resource must stay numeric or onCreate fails here.
        oneTimePurchaseType = Integer.parseInt(this.getString(R.string.ONE_TIME));
        // Regular and student amounts are kept apart so the price logic can show either set
        // without reloading resources.
        this.weeklyAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        this.monthlyAmount = this.getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.sixMonthlyAmount = this.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        this.twelveMonthlyAmount = this.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.studentWeeklyAmount = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        this.studentMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.studentSixMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        this.studentTwelveMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.lifetimeDiscountAmount = this.getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        this.studentLifetimeDiscountAmount = this.getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        this.lifetimeOfferPriceText = this.getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        // The per-week, per-month and per-six-month texts for the longer plans are loaded as fixed
        // resource strings, separately for regular and student plans.
        this.perWeekOfMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        this.perWeekOfSixMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        this.perWeekOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        this.studentPerWeekOfMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        this.studentPerWeekOfSixMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        this.studentPerWeekOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        this.priceCurrency = this.getString(R.string.PRICE_CURRENCY);
        this.perSixMonthOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        this.perMonthOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        this.perMonthOfSixMonthly = this.getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        this.studentPerSixMonthOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        this.studentPerMonthOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        this.studentPerMonthOfSixMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        this.priceTagPerSixMonth = this.getString(R.string.price_tag_per_six_month);
        this.priceTagPerMonth = this.getString(R.string.price_tag_per_month);
        this.priceTagPerWeek = this.getString(R.string.price_tag_per_week);
        this.defaultMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        this.defaultSixMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        this.defaultTwelveMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        this.getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        this.getString(R.string.app_subs_description);
        this.getString(R.string.app_subs_description_weekly_price);
        this.subsDescriptionMonthlyPrice = this.getString(R.string.app_subs_description_monthly_price);
        this.getString(R.string.app_subs_description_six_monthly_price);
        this.getString(R.string.app_subs_description_yearly_price);
        //for billing error
        this.queryInventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        // Restore and button texts are cached as fields so later billing callbacks can show them
        // without calling getString again.
        this.restoreTryAgainMessage = this.getString(R.string.purchase_restore_try_again);
        this.continueButtonText = this.getString(R.string.btnContinue);
        this.manageSubscriptionsButtonText = this.getString(R.string.btnManageSubscriptions);
        this.resubscribeButtonText = this.getString(R.string.btnResubscribe);
        this.getString(R.string.btnConsume);
        // purchaseType is assigned only after oneTimePurchaseType has been parsed above, which is
        // why this line comes after that parse.
        purchaseType = oneTimePurchaseType;
        this.restoredSuccessfullyMessage = this.getString(R.string.purchase_text_restored_successfully);
        this.nothingToRestoreMessage = this.getString(R.string.purchase_text_nothing_to_restore);
        this.termsOfUseLink = this.getString(R.string.terms_of_use_link);
        this.privacyPolicyLink = this.getString(R.string.privacy_policy_link);
        this.faqLink = this.getString(R.string.faq_link);
        this.supportLink = this.getString(R.string.support_link);
        this.priceTagPerMonth = this.getString(R.string.price_tag_per_month);

        // The analytics bundle gets only non-null, non-empty values, so absent arguments leave
        // their keys out and do not log empty strings.
        Bundle nBundle = new Bundle();
        if (fromScreen != null && !fromScreen.isEmpty()) {
            nBundle.putString("purchase_from ", fromScreen);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            nBundle.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            nBundle.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            nBundle.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            nBundle.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            nBundle.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            nBundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            nBundle.putString("search_text", searchText);
        }
        // festivalName still holds its "" default here because onCreate never assigns it, unless
        // it was set before onCreate ran.
        if (festivalName != null && !festivalName.isEmpty()) {
            nBundle.putString("name", festivalName);
        }
        // The design count is turned into a string by concatenation, so a count of 12 is logged as
        // "12".
        nBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
        // The event name adds comeFrom after the prefix: "home" gives "open_purchase_from_home". A
        // null comeFrom adds the text "null" to the name.
        Analytics2.getDefaultInstance().logPurchaseSuccess(nBundle, "open_purchase_from_" + comeFrom);
        // A second event with the same bundle is logged under a name chosen by canShowPaywall, the
        // same check that picked the twelve-month product above.
        String designName = canShowPaywall() ? "y_t_o_f_common" : "p_o_f_common";
        Analytics2.getDefaultInstance().logPurchaseSuccess(nBundle, designName);
        // designCount keeps the value read before the increment, so a stored count of 4 leaves
        // designCount at 4 and stores 5.
        designCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(designCount + 1);
        // The drawable and colors are only resolved while the activity is alive and this fragment
        // is added, because resolving them needs a live context.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            // The drawable resource is cast to GradientDrawable, and the null check skips the
            // tinting when no drawable comes back.
            roundedBackground = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_offer_selection);
            if (roundedBackground != null) {
                try {
                    // Nine colors are spread evenly at positions i/8. Because g7 is repeated three
                    // times, it fills the last quarter of the width (positions 6/8 to 8/8) as a
                    // solid color. An exception while setting colors is caught and printed, which
                    // leaves the drawable untinted.
                    roundedBackground.setColors(new int[]{
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g1),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g2),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g3),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g4),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g5),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g6),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7)
                    });
                    // Gradient type and orientation are set after the colors, making the gradient
                    // run from the left edge (g1) to the right edge (g7).
                    roundedBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    roundedBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // updateSelectedPlan(true) and then resolvePriceAmount run last, after every product ID,
        // amount and label field has been filled. Moving them earlier would let them see empty
        // default strings.
        updateSelectedPlan(true);
        resolvePriceAmount();
    }

    /*
     * Builds a purchase screen by inflating either a tablet or a phone purchase layout and caching
     * well over a hundred of its views in public fields. onCreateView is the only method here that
     * fills those fields: it picks the layout, attaches an insets listener on phones, binds every view
     * by id, resizes the central card on tablets by orientation, and finally creates a main-thread
     * Handler and a DismissRunnable tied to this instance. Each field keeps whatever findViewById
     * returned, so a field whose id is absent from the chosen layout stays null. onDestroy detaches
     * the listener of two billing singletons, clears the static EventTracker.isActive flag and then
     * calls releaseResources.
     */
    /**
     * One instance serves as click listener, PurchaseListener and BillingCallback, so the same object
     * can be handed to views and to billing code. All view fields are public and are written only in
     * onCreateView, so reading them before the view exists yields null.
     */
  public TextView attention;
  public TextView faq;
  public TextView sixMonthFullPrice;
  /**
   * Despite its name this holds the view with id support, not a monthly plan button.
   */
  public TextView monthlyButton;
  public TextView attentionDescriptionBlack;
  public TextView btnConsume;
  public TextView successTermsOfUseLink;
  public TextView successPrivacyPolicyLink;
  public RelativeLayout laySubsPurchase;
  public TextView successFaq;
  /**
   * Holds the view with id unlock_2000, the same view the phone branch of onCreateView passes to
   * the insets listener.
   */
  public TextView paywallTitle;
  public RelativeLayout layInAppPurchase;
  public TextView successSupport;
  public TextView paywallSubtitle;
  public RelativeLayout layBtnConsume;
  public TextView ratingHeader;
  public TextView planDescriptionAlt;
  public TextView ratingSub;
  public RelativeLayout layParentOneMonth;
  public TextView oneTimeOfferLabel;
  /**
   * Holds layTwelveMain; layTwelveMainOuter is the separate outer container for the same plan.
   */
  public LinearLayout firstRowGroup;
  public TextView point1;
  public RelativeLayout layParentSixMonths;
  public LinearLayout layTwelveMainOuter;
  public LinearLayout laySixMain;
  public TextView point2;
  public RelativeLayout layParentWeek;
  public LinearLayout oneTimeBorderOuterLayout;
  /**
   * Holds layOneMain, the one-month plan container, not an annual one.
   */
  public LinearLayout annualCardLayout;
  public TextView point3;
  /**
   * Holds imgTemplateDesign.
   */
  public ImageView heroImage;
  public LinearLayout weekMainLayout;
  public TextView point4;
  /**
   * Holds viewAllPurchase.
   */
  public LinearLayout footerGroup;
  public TextView point5;
  public ImageView bestAppImage;
  public TextView point6;
  public LinearLayout subPurchaseContainer;
  public LinearLayout shimmerBackground;
  public TextView perMonthPriceForTwelveMonth;
  public TextView perMonthPriceForSixMonth;
  public TextView oneMonthPrice;
  public TextView oneMonthFullPrice;
  public TextView monthlyPriceDetails;
  public TextView oneMonthHeader;
  public TextView sixMonthHeader;
  public TextView twelveMonthHeader;
  /**
   * Holds txtWeekHeader, the weekly plan header text.
   */
  public TextView cardTitle;
  public TextView weekFullPrice;
  public LinearLayout successOneTimePurchasedLayout;
  public TextView lifeTimeTagline;
  public TextView oneYearTagline;
  public LinearLayout purchaseLayout;
  public TextView twelveMonthOfferLabel;
  public LinearLayout oneTimeBorderLayout;
  public TextView mostPopularText;
  public TextView sixMonthOfferLabel;
  /**
   * Holds the view with id offerTextPrice.
   */
  public TextView lastSyncValue;
  public TextView oneMonthOfferLabel;
  public RelativeLayout layOneMonthOfferLabel;
  /**
   * Holds txtCancelAnyTime, which is a LinearLayout; the inner text is in textCancelNote, bound to
   * txtViewCancelAnyTime.
   */
  public LinearLayout footerContainer2;
  /**
   * Holds layContainer; on tablets onCreateView rewrites its percent width and height, so its
   * layout params must be PercentLayoutParams.
   */
  public CardView cardHeader;
  public TextView textCancelNote;
  public TextView twelveMonthActivePlan;
  public TextView sixMonthActivePlan;
  public TextView freeTrialDetails;
  public TextView oneMonthActivePlan;
  public TextView weekActivePlan;
  public TextView strikePrice;
  /**
   * Holds layTwelveMonthActivePlan; buttonRowTwo holds laySixMonthActivePlan, so these are
   * active-plan badges, not button rows.
   */
  public RelativeLayout buttonRowOne;
  public RelativeLayout buttonRowTwo;
  /**
   * Holds layOneMonthActivePlan, the one-month active plan badge.
   */
  public RelativeLayout annualPurchasedBadge;
  public RelativeLayout weekActivePlanLayout;
  public CardView cardOneMonth;
  public TextView purchaseSuccessTitle;

  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // Chooses between two layouts. A tablet gets the tab layout and no insets listener; a phone
    // gets the regular layout plus an insets listener on its bottom view.
    if (ContextUtils.isTablet(this.hostActivity)) {
      this.rootView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v3_regular, viewGroup, false);
    } else {
      this.rootView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v3_regular, viewGroup, false);
      // These three lookups run against the phone layout only; any of them is null when that id is
      // not in it.
      View findViewById = this.rootView.findViewById(com.planner.journal.R.id.btnClose);
      final View findViewById2 = this.rootView.findViewById(com.planner.journal.R.id.unlock_2000);
      View findViewById3 = this.rootView.findViewById(com.planner.journal.R.id.bottomView);
      // The listener is attached only when both the close button and bottomView exist. unlock_2000
      // is passed even when it is null, so the listener receives it unchecked.
      if (!(findViewById == null || findViewById3 == null)) {
        // Gets bottomView, the close button and the unlock_2000 view, plus a literal 1; the
        // listener is then attached to bottomView alone.
        InsetsListener insetsListener = new InsetsListener(findViewById3, findViewById, findViewById2, 1);
        WeakHashMap viewMap = ViewPropertyCache.views;
        ViewCompatHelper.setInsetsListener(findViewById3, insetsListener);
      }
    }
    // From here on, lookups run against whichever layout was inflated, so one binding block serves
    // both tablet and phone.
    View root = this.rootView;
    // Each cast assumes the layout declares that id with a compatible view type. A missing id
    // yields null without error, but a wrong type throws ClassCastException while the view is
    // being created.
    this.bestAppImage = (ImageView) root.findViewById(com.planner.journal.R.id.ivBestApp);
    this.scrollView = (ScrollView) root.findViewById(com.planner.journal.R.id.scrollView);
    this.sixMonthFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
    this.detailText = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
    this.oneMonthFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
    this.oneMonthPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
    this.perMonthPriceForSixMonth = (TextView) root.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
    this.perMonthPriceForTwelveMonth = (TextView) root.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
    this.layParentWeek = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentWeek);
    this.cardTitle = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekHeader);
    this.weekFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
    this.weekActivePlanLayout = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layWeekActivePlan);
    this.fourthRow = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
    this.layParentOneMonth = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentOneMonth);
    this.layParentSixMonths = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentSixMonths);
    this.weekMainLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layWeekMain);
    this.firstRowGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.layTwelveMain);
    this.layTwelveMainOuter = (LinearLayout) root.findViewById(com.planner.journal.R.id.layTwelveMainOuter);
    this.planDescriptionAlt = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthHeading);
    this.heroImage = (ImageView) root.findViewById(com.planner.journal.R.id.imgTemplateDesign);
    this.laySixMain = (LinearLayout) root.findViewById(com.planner.journal.R.id.laySixMain);
    this.annualCardLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layOneMain);
    this.oneMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
    this.sixMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
    this.twelveMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
    this.subPurchaseContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerSubPurchase);
    this.amountText = (TextView) root.findViewById(com.planner.journal.R.id.btnInAppPurchase);
    this.btnConsume = (TextView) root.findViewById(com.planner.journal.R.id.btnConsume);
    this.btnSubsPurchase = (TextView) root.findViewById(com.planner.journal.R.id.btnSubsPurchase);
    this.footerGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.viewAllPurchase);
    this.titleText = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
    this.lifeTimeTagline = (TextView) root.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
    this.oneYearTagline = (TextView) root.findViewById(com.planner.journal.R.id.txtOneYearTagline);
    this.twelveMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
    this.mostPopularText = (TextView) root.findViewById(com.planner.journal.R.id.txtMostPopular);
    this.cardMostPopular = (RelativeLayout) root.findViewById(com.planner.journal.R.id.cardMostPopular);
    this.sixMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
    this.oneMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
    this.freeTrialDetails = (TextView) root.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
    this.buttonContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
    this.strikePrice = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
    this.secondaryPriceText = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPriceForFreeTrial);
    this.cardYearly = (CardView) root.findViewById(com.planner.journal.R.id.cardTwelveMonth);
    this.cardSixMonth = (CardView) root.findViewById(com.planner.journal.R.id.cardSixMonth);
    this.cardOneMonth = (CardView) root.findViewById(com.planner.journal.R.id.cardOneMonth);
    this.cardContainer = (CardView) root.findViewById(com.planner.journal.R.id.cardOneWeek);
    this.cardOneTime = (CardView) root.findViewById(com.planner.journal.R.id.cardOneTime);
    this.loadingAnimation = (LottieAnimationView) root.findViewById(com.planner.journal.R.id.subAnimationView);
    this.layBtnConsume = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layBtnConsume);
    this.laySubsPurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.laySubsPurchase);
    this.layInAppPurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layInAppPurchase);
    this.containerSubsDetails = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerSubsDetails);
    // Looks up btnClose a second time, so on phones this field and the close view given to the
    // insets listener are the same object.
    this.backgroundImage = (ImageView) root.findViewById(com.planner.journal.R.id.btnClose);
    this.cardView = (MaterialCardView) root.findViewById(com.planner.journal.R.id.cardPurchase);
    this.arrowView = (ImageView) root.findViewById(com.planner.journal.R.id.viewBlur);
    this.monthlyPriceDetails = (TextView) root.findViewById(com.planner.journal.R.id.txtMonthlyPriceDetails);
    this.featureLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layFeature);
    this.shimmerBackground = (LinearLayout) root.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
    this.termsOfUseLinkView = (TextView) root.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
    this.privacyPolicyLinkView = (TextView) root.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
    this.faq = (TextView) root.findViewById(com.planner.journal.R.id.faq);
    this.successTermsOfUseLink = (TextView) root.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
    this.successPrivacyPolicyLink = (TextView) root.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
    this.successFaq = (TextView) root.findViewById(com.planner.journal.R.id.SuccessFaq);
    this.successSupport = (TextView) root.findViewById(com.planner.journal.R.id.SuccessSupport);
    this.monthlyButton = (TextView) root.findViewById(com.planner.journal.R.id.support);
    this.alreadyRestoredText = (TextView) root.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
    this.dividerView = root.findViewById(com.planner.journal.R.id.viewRestore);
    this.purchaseSuccessTitle = (TextView) root.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
    this.attention = (TextView) root.findViewById(com.planner.journal.R.id.attention);
    this.attentionDescriptionBlack = (TextView) root.findViewById(com.planner.journal.R.id.attention_full_screen);
    this.oneTimeBorderLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
    this.oneTimeBorderOuterLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearBorderLayOneTimeOuter);
    this.oneTimeHeading = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeHeading);
    this.oneTimeOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeOfferLabel);
    this.successOneTimePurchasedLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
    this.purchaseLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layPurchase);
    this.containerLinkClick = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerLinkClick);
    this.oneTimeDiscountPriceText = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
    this.lastSyncValue = (TextView) root.findViewById(com.planner.journal.R.id.offerTextPrice);
    this.containerOneTimePurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
    this.actionGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerOfferPurchase);
    // The id suggests a text view, but the cast is to LinearLayout; the layout must declare it as
    // a LinearLayout or a subclass.
    this.footerContainer2 = (LinearLayout) root.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
    this.textCancelNote = (TextView) root.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
    this.annualPurchasedBadge = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
    this.buttonRowTwo = (RelativeLayout) root.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
    this.buttonRowOne = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
    this.twelveMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
    this.sixMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
    this.oneMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
    this.weekActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
    this.layOneMonthOfferLabel = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
    this.mainParentLayout = (RelativeLayout) root.findViewById(com.planner.journal.R.id.mainParentLayout);
    this.footerContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearRatingView);
    this.cardHeader = (CardView) root.findViewById(com.planner.journal.R.id.layContainer);
    this.footerContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearRatingView);
    this.reviewImage1 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_1);
    this.reviewImage2 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_2);
    this.reviewImage3 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_3);
    this.footerText = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_1);
    this.name2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_2);
    this.name3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_3);
    this.country1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_1);
    this.country2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_2);
    this.country3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_3);
    this.desc1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
    this.desc2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
    this.desc3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
    this.reviewTitle1 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
    this.reviewTitle2 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
    this.reviewTitle3 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
    this.date1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
    this.date2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
    this.date3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
    // Same view as the one passed to the insets listener on phones; on tablets it is simply
    // whatever the tab layout holds under unlock_2000, or null.
    this.paywallTitle = (TextView) root.findViewById(com.planner.journal.R.id.unlock_2000);
    this.paywallSubtitle = (TextView) root.findViewById(com.planner.journal.R.id.txtSubTitle);
    this.ratingHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtRatingHeader);
    this.ratingSub = (TextView) root.findViewById(com.planner.journal.R.id.txtRatingSub);
    this.point1 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint1);
    this.point2 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint2);
    this.point3 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint3);
    this.point4 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint4);
    this.point5 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint5);
    this.point6 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint6);
    // Only tablets resize cardHeader; phones keep the sizes from their layout file.
    if (ContextUtils.isTablet(this.hostActivity)) {
      // The orientation is read when the view is created, so a rotation applies new percents only
      // if the fragment view is created again.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        View cardView = this.cardHeader;
        if (cardView != null) {
          // The cast requires cardHeader's parent to supply PercentLayoutParams; any other params
          // type throws ClassCastException.
          ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
          // In landscape the card takes 90 percent of the parent height and 30 percent of its
          // width, for example 0.3 of a 2000 px wide parent gives 600 px.
          layoutParams1.matchConstraintPercentHeight = (float) 0.9;
          layoutParams1.matchConstraintPercentWidth = (float) 0.3;
          // Setting the params back makes the view lay itself out again; changing the fields alone
          // would not resize it at once.
          this.cardHeader.setLayoutParams(layoutParams1);
        }
      } else {
        View cardView2 = this.cardHeader;
        if (cardView2 != null) {
          ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
          // In portrait the card is shorter and wider: 80 percent of the height and 55 percent of
          // the width, so a 1200 px wide parent gives a 660 px card.
          layoutParams2.matchConstraintPercentHeight = (float) 0.8;
          layoutParams2.matchConstraintPercentWidth = (float) 0.55;
          this.cardHeader.setLayoutParams(layoutParams2);
        }
      }
    }
    // Created after all bindings, so the handler and runnable exist only once the view fields are
    // populated.
    this.delayHandler = new Handler(Looper.getMainLooper());
    // The runnable keeps a reference to this fragment, so anything that still holds it also keeps
    // the fragment.
    this.delayedRunnable = new DismissRunnable(this, 1);
    // Returning rootView hands the inflated hierarchy to the fragment framework; the same object
    // stays in the field for later lookups.
    return this.rootView;
  }

  @Override
  public final void onDestroy() {
    // The superclass runs first, and the process-wide state below is cleared afterwards.
    super.onDestroy();
    BillingManager billingManager = BillingManager.getInstance();
    // Both singletons are told to detach with no argument, so the call does not name this
    // fragment; whatever listener each holds at that moment is affected.
    billingManager.detachListener();
    BillingManager.getInstance().resetState();
    // A static flag shared across the process; any code that reads it sees false once this
    // fragment is destroyed, even if another screen is still open.
    Analytics2.isActive = false;
    // Runs last, after the billing singletons and EventTracker.isActive have already been reset.
    releaseResources();
  }

    /*
     * A purchase bottom sheet that hooks itself into the shared BillingManager while resumed, styles
     * its dialog window when started, and drops its view references when its view is destroyed.
     * onResume makes this fragment and hostActivity the billing manager's current listener and
     * activity. When sign-in is needed and no sync is running, it starts a purchase sync or a store
     * query. It also closes the sheet once if the static ApiConstants.isLoading flag was raised.
     * onStart sets system bar colors and inset handling per API level, onDestroyView clears listeners
     * and children before nulling fields, and onDetach calls releaseResources.
     */
    /**
     * Serves as its own click, purchase and lifecycle listener, so BillingManager can call back into
     * this instance for as long as it stays registered there.
     */

    public RelativeLayout fifthRow;
    public RelativeLayout buttonRowFour;
    public LinearLayout detailsRow;
    public TextView actionButton, restoreLink;

    public TextView feeValue;
    public TextView infoText;

    public TextView headerValue;
    public TextView headerText2;
    public TextView lifetimeButton;
    public ImageView secondaryImage;
    public MaterialCardView card;
    public TextView badgeText, promoText2, monthlyPriceText2;
    public TextView purchaseSubtitle;

    public TextView ctaTextBlack, ctaLabel, featureLabel;

    /**
     * Both default to the empty string rather than null.
     */
    public String iapLink = "";
    public String restrictedPay = "";

    /**
     * Runs after super so the base class sees the fields still set during its own teardown. Each
     * block reads the field into a local, null-checks it, clears its click listener or empties it
     * if it is a group, and then nulls the field. The views then no longer hold handlers, and the
     * fragment no longer holds the dead hierarchy. The null checks matter because any field may
     * never have been bound, and onDestroyView can run for a view that was only partly built.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();


        View backgroundEl = this.backgroundImage;
        if(backgroundEl != null){
            backgroundEl.setOnClickListener(null);
            backgroundImage = null;
        }

        if(card != null){
            card = null;
        }


        if(arrowView != null){
            arrowView = null;
        }

        View firstRowEl = firstRowGroup;
        if(firstRowEl != null){
            firstRowEl.setOnClickListener(null);
            firstRowGroup = null;
        }

        View sixMainEl = laySixMain;
        if(sixMainEl != null){
            sixMainEl.setOnClickListener(null);
            laySixMain = null;
        }

        View annualEl = annualCardLayout;
        if(annualEl != null){
            annualEl.setOnClickListener(null);
            annualCardLayout = null;
        }

        ViewGroup footerEl = footerGroup;
        if(footerEl != null){
            // removeAllViews detaches every child, so a child that something else still references
            // no longer keeps this parent and its tree alive.
            footerEl.removeAllViews();
            footerGroup = null;
        }

        if(scrollView != null){
            // A ScrollView holds one child, so this drops the whole scrolled content tree at once.
            scrollView.removeAllViews();
            scrollView = null;
        }

        if(detailText != null){
            detailText = null;
        }

        if(sixMonthFullPrice != null){
            sixMonthFullPrice = null;
        }

        View eight = eighthRow;
        if(eight != null){
            eight.setOnClickListener(null);
            // Calls through the field rather than the local; both point to the same object here
            // because the field was just checked non-null through that local.
            eighthRow.removeAllViews();
            eighthRow = null;
        }

        View bottom = bottomLayout;
        if(bottom != null){
            bottom.setOnClickListener(null);
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }

        View fourthEl = fourthRow;
        if(fourthEl != null){
            fourthEl.setOnClickListener(null);
            fourthRow.removeAllViews();
            fourthRow = null;
        }

        View extraEl = extraOfferLayout;
        if(extraEl != null){
            extraEl.setOnClickListener(null);
            extraOfferLayout.removeAllViews();
            extraOfferLayout = null;
        }

        View fifthEl = fifthRow;
        if(fifthEl != null){
            fifthEl.setOnClickListener(null);
            fifthRow.removeAllViews();
            fifthRow = null;
        }

        View parent6 = layParentSixMonths;
        if(parent6 != null){
            parent6.setOnClickListener(null);
            layParentSixMonths.removeAllViews();
            layParentSixMonths = null;
        }


        // The purchase and consume buttons are the views most likely to trigger billing work, so
        // clearing their listeners stops late taps on a view that is being torn down.
        View subsBtn = btnSubsPurchase;
        if(subsBtn != null){
            subsBtn.setOnClickListener(null);
            btnSubsPurchase = null;
        }


        View consumeBtn = btnConsume;
        if(consumeBtn != null){
            consumeBtn.setOnClickListener(null);
            btnConsume = null;
        }


        ViewGroup errorOverlayEl = errorOverlay;
        if(errorOverlayEl != null){
            errorOverlayEl.removeAllViews();
            errorOverlay = null;
        }

        ViewGroup bannerEl = bannerContainer;
        if(bannerEl != null){
            bannerEl.removeAllViews();
            bannerContainer = null;
        }

        ViewGroup featureEl = featureLayout;
        if(featureEl != null){
            featureEl.removeAllViews();
            featureLayout = null;
        }

        View actionGrp = actionGroup;
        if(actionGrp != null){
            actionGrp.setOnClickListener(null);
            actionGroup.removeAllViews();
            actionGroup = null;
        }

        View actionBtn = actionButton;
        if(actionBtn != null){
            actionBtn.setOnClickListener(null);
            actionButton = null;
        }

        View alreadyText = alreadyRestoredText;
        if(alreadyText != null){
            alreadyText.setOnClickListener(null);
            alreadyRestoredText = null;
        }

        View amountViewEl = amountText;
        if(amountViewEl != null){
            amountViewEl.setOnClickListener(null);
            amountText = null;
        }

        ViewGroup introEl = introLayout;
        if(introEl != null){
            introEl.removeAllViews();
            introLayout = null;
        }

        ViewGroup backgroundEl2 = backgroundLayout;
        if(backgroundEl2 != null){
            backgroundEl2.removeAllViews();
            backgroundLayout = null;
        }

        ViewGroup containerSubs = containerSubsDetails;
        if(containerSubs != null){
            containerSubs.removeAllViews();
            containerSubsDetails = null;
        }

        ViewGroup detailsEl = detailsRow;
        if(detailsEl != null){
            detailsEl.removeAllViews();
            detailsRow = null;
        }

        ViewGroup offerLabelEl = layOneMonthOfferLabel;
        if(offerLabelEl != null){
            offerLabelEl.removeAllViews();
            layOneMonthOfferLabel = null;
        }

        // Plain text fields only need nulling, because no listener or children are touched for
        // them.
        if(headerText != null){
            headerText = null;
        }

        if(headerValue != null){
            headerValue = null;
        }

        if(ctaTextBlack != null){
            ctaTextBlack = null;
        }

        if(balanceText != null){
            balanceText = null;
        }

        if(balanceValue != null){
            balanceValue = null;
        }

        if(cardTitle != null){
            cardTitle = null;
        }

        if(badgeText != null){
            badgeText = null;
        }

        if(promoText2 != null){
            promoText2 = null;
        }

        if(monthlyPriceText2 != null){
            monthlyPriceText2 = null;
        }

        View restoreLinkEl = restoreLink;
        if(restoreLinkEl != null){
            restoreLinkEl.setOnClickListener(null);
            restoreLink = null;
        }

        if(oneTimeDiscountPriceText != null){
            oneTimeDiscountPriceText = null;
        }

        if(lastSyncValue != null){
            lastSyncValue = null;
        }

        if(designCountValue != null){
            designCountValue = null;
        }

        if(titleText != null){
            titleText = null;
        }

        if(headerText2 != null){
            headerText2 = null;
        }

        if(subtitleText != null){
            subtitleText = null;
        }

        if(errorText != null){
            errorText = null;
        }

        if(descriptionText != null){
            descriptionText = null;
        }

        ViewGroup bottomB = bottomLayoutB;
        if(bottomB != null){
            bottomB.removeAllViews();
            bottomLayoutB = null;
        }

        if(designCountLabel != null){
            designCountLabel = null;
        }

        ViewGroup linkClick = containerLinkClick;
        if(linkClick != null){
            linkClick.removeAllViews();
            containerLinkClick = null;
        }

        ViewGroup errorGroupEl = errorGroup;
        if(errorGroupEl != null){
            errorGroupEl.removeAllViews();
            errorGroup = null;
        }

        ViewGroup containerOneTime = containerOneTimePurchase;
        if(containerOneTime != null){
            containerOneTime.removeAllViews();
            containerOneTimePurchase = null;
        }

        if(footerContainer2 != null){
            footerContainer2 = null;
        }

        if(buttonRowOne != null){
            buttonRowOne = null;
        }

        if(buttonRowTwo != null){
            buttonRowTwo = null;
        }

        if(annualPurchasedBadge != null){
            annualPurchasedBadge = null;
        }

        if(buttonRowFour != null){
            buttonRowFour = null;
        }

        if(purchaseSubtitle != null){
            purchaseSubtitle = null;
        }

        View attentionText = attention;
        if(attentionText != null){
            attentionText.setOnClickListener(null);
            attention = null;
        }

        View faqText = faq;
        if(faqText != null){
            faqText.setOnClickListener(null);
            faq = null;
        }

        View monthlyText = monthlyButton;
        if(monthlyText != null){
            monthlyText.setOnClickListener(null);
            monthlyButton = null;
        }

        if(attentionDescriptionBlack != null){
            attentionDescriptionBlack = null;
        }

        if(feeValue != null){
            feeValue = null;
        }

        if(lifetimeButton != null){
            lifetimeButton = null;
        }

        View ctaLabelEl = ctaLabel;
        if(ctaLabelEl != null){
            ctaLabelEl.setOnClickListener(null);
            ctaLabel = null;
        }

        View featureLabelEl = featureLabel;
        if(featureLabelEl != null){
            featureLabelEl.setOnClickListener(null);
            featureLabel = null;
        }

        // The divider's listener is cleared too, so it gets the same treatment as the other
        // clickable views.
        View dividerEl = dividerView;
        if(dividerEl != null){
            dividerEl.setOnClickListener(null);
            dividerView = null;
        }
    }

    /**
     * Resource release happens only after the base detach has completed.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is skipped when the activity is invalid or the fragment is not added, so
        // BillingManager is never handed a dead activity from here.
        if(AppUtils2.isActivityValid(hostActivity) && isAdded()){
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            // BillingManager is a shared instance, so this overwrites any earlier listener and
            // activity. The most recently resumed registered fragment receives purchase callbacks.
            billingManager.callback = this;
            billingManager.activity = activity;
        }

        // The resume is logged before any sync decision, so it is recorded even when no sync
        // starts.
        Logger2.recordResume();
        // A sync runs only when sign-in is needed and no sync is in progress, which keeps resumes
        // from starting overlapping syncs.
        if(SignInManager.needsSignIn() && !BillingManager.getInstance().isProcessing){
            // Pending purchases take priority. For example, a non-null list with one item goes to
            // syncPendingPurchases(false, AUTO_SYNC), while a null or empty list logs a sync
            // request and calls queryPurchases(true, AUTO_SYNC).
            if(BillingManager.getInstance().purchasesToConsume !=null && !BillingManager.getInstance().purchasesToConsume.isEmpty()){
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            }else {
                Logger2.recordSyncRequest();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }

        }

        // The static flag is consumed by resetting it to false before the isAdded check. If the
        // fragment is not added, the flag is still cleared and no dismissal happens, so a raised
        // flag closes at most one sheet.
        if(ApiConstants.isLoading){
            ApiConstants.isLoading = false;
            try {
                if(isAdded()){
                    // Resetting the shared shown-flag before dismissing lets a later purchase
                    // dialog be shown.
                    ProManager.isShowing = false;
                    // The state-loss variant avoids the exception that plain dismiss throws when
                    // state has already been saved. Close analytics are sent after the dismissal
                    // is requested.
                    dismissAllowingStateLoss();
                    sendCloseAnalytics();
                    if(!dismissRequested) {
                        if(dismissListener != null){
                            dismissListener.onDismissed();
                        }
                    }
                }
            }catch (Exception e){
                // Failures are only printed, so the resume itself never fails here.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true under this key, whatever the current billing state.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Styling happens in onStart, when getDialog can return the dialog. Everything is wrapped in a
     * try so that a styling failure never stops the sheet from showing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Transparent edge-to-edge bars above API 30, opaque bars below.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        // No-limits layout lets the window draw under the transparent bars. API 30
                        // itself takes the else branch, because the check is strictly greater than
                        // 30.
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        // Stable plus hide-navigation and fullscreen layout flags lay content out
                        // behind the black status bar and the white navigation bar. Insets stay
                        // steady while the bars remain visible.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // API 29 and above gets extra window settings from WindowUtils, in addition to
                    // either branch above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }
                    // Clearing FLAG_FULLSCREEN keeps the status bar shown. ADJUST_RESIZE shrinks
                    // the window when the keyboard opens instead of panning it.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insets = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper controller;
                        // The controller is chosen by API level: 35 or higher uses the Api35
                        // variant, 30 to 34 (for example 33) uses Api30, and anything below 30
                        // (for example 29) uses the legacy variant. All three share the same
                        // InsetsControllerHelper built on the decor view.
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new WindowInsetsControllerApi35(window, insets);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new WindowInsetsControllerApi30(window, insets);
                        } else {
                            controller = new WindowInsetsControllerLegacy(window, insets);
                        }

                        // The status-bar setting is false in both themes; only the navigation-bar
                        // setting follows the theme, being true for a light theme and false for a
                        // dark one.
                        if (AppUtils2.isDarkTheme(hostActivity)) {
                            controller.setLightStatusBars(false);
                            controller.setLightNavigationBars(false);
                        } else {
                            controller.setLightStatusBars(false);
                            controller.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * A bottom-sheet paywall: onViewCreated makes this object the click listener for every plan row
     * and button, sets up the sheet dialog, and picks customer reviews by the device country. It then
     * overrides titles, feature points, reviews and the hero image from a paywall config keyed by the
     * deep-link campaign, and recolors price labels from the two color strings. Only after that does
     * it attach to the billing and sign-in managers and run plan comparison, selection and refresh, in
     * that order. Purchase errors reset the expiry flag and are logged, unlockLockedTemplates clears
     * and saves template locks, and canShowPaywall combines the billing and feature-switch checks.
     */
    /**
     * One instance serves as the click, purchase and lifecycle listener, so every registered view's
     * clicks and every billing callback arrive at this same object and share its fields.
     */

    public TextView attentionText;
    /**
     * Created lazily in onViewCreated, and only when the activity is alive and the fragment is
     * added, so it can still be null when that guard fails.
     */
    public DeviceInfo detector;
    /**
     * Created on the main looper the first time a delayed task is needed, so the posted runnable
     * always runs on the UI thread.
     */
    public Handler mhandler;
    public LinearLayout bottomLayoutB;
    public Activity mActivity;
    /**
     * Holds the delayed task that onViewCreated schedules, so other code can refer to the same
     * runnable after it is posted.
     */
    public ActionTask mRunnable;
    public TextView endedPriceText;
    public TextView promoText;
    public TextView headerTextThree;
    public RelativeLayout offerRowLayout;
    public LinearLayout offerContainer;
    public TextView ctaHeader;
    public TextView ctaHeader2;
    public TextView ctaHeader3;
    public LinearLayout bottomLayoutC;
    public TextView ctaHeader4;
    public TextView reviewName1;
    public RelativeLayout planRowOne;
    public TextView reviewName2;
    public RelativeLayout planRowTwo;
    public TextView reviewName3;
    public RelativeLayout planRowThree;
    public RelativeLayout planRowFour;
    public String appTag = "PlanWiz";
    public String selectedOrderId = "";
    /**
     * Cleared on every purchase error, so a failed purchase never leaves this flag set.
     */
    public boolean isAnyPlanExpire = false;
    public String activeTwelveMonthlyPrice = "";
    public String activePerWeekyOfTwelveMonthly = "";
    public String activePerMonthOfSixMonthly = "";
    public String mReview = "";
    public String mCurrency = "";
    public String bannerText = "";
    /**
     * An empty or null value skips recoloring of the active-plan labels. A value that parseColor
     * rejects is caught by the surrounding Throwable handler, so it never stops the view from
     * being set up.
     */
    public String planActiveTextColor = "";
    public String planEndedTextColor = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The badge is shown only when the host flag is on, otherwise it is GONE, so it takes up
        // no layout space.
        if (badgeImage != null) {
            badgeImage.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        // Every registration is null-guarded, so a layout variant that lacks some of these views
        // still works. All clicks go to this fragment's onClick.
        if (extraOfferLayout != null) {
            extraOfferLayout.setOnClickListener(this);
        }

        if (fifthRow != null) {
            fifthRow.setOnClickListener(this);
        }
        if (layParentSixMonths != null) {
            layParentSixMonths.setOnClickListener(this);
        }

        if (fourthRow != null) {
            fourthRow.setOnClickListener(this);
        }

        if (offerRowLayout != null) {
            offerRowLayout.setOnClickListener(this);
        }

        if (backgroundImage != null) {
            backgroundImage.setOnClickListener(this);
        }
        if (featureLayout != null) {
            featureLayout.setOnClickListener(this);
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setOnClickListener(this);
        }
        if (actionGroup != null) {
            actionGroup.setOnClickListener(this);
        }

        if (bannerContainer != null) {
            bannerContainer.setOnClickListener(this);
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
        if (buttonRowOne != null) {
            buttonRowOne.setOnClickListener(this);
        }
        if (buttonRowTwo != null) {
            buttonRowTwo.setOnClickListener(this);
        }
        if (restoreLink != null) {
            restoreLink.setOnClickListener(this);
        }

        if (feeValue != null) {
            feeValue.setOnClickListener(this);
        }
        if (lifetimeButton != null) {
            lifetimeButton.setOnClickListener(this);
        }
        if (ctaLabel != null) {
            ctaLabel.setOnClickListener(this);
        }
        if (featureLabel != null) {
            featureLabel.setOnClickListener(this);
        }
        if (alreadyRestoredText != null) {
            alreadyRestoredText.setOnClickListener(this);

        }
        // Dialog options and sheet behavior are applied only when the dialog is a BottomSheetDialog.
        // Other dialog types skip this block entirely.
        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                CompatDialog dialog = (BottomSheetDialog) getDialog();
                DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;

                // Passes ActionTask(this, 0) together with the activity's edge-to-edge state, so
                // the dismiss handling matches how the window draws behind the system bars.
                DialogDismissUtils.dismissDialogWithOptions(dialog, new ActionTask(this, 0), EdgeToEdgeHelper.isEdgeToEdgeEnabled(mActivity), true);

                // The sheet's FrameLayout is looked up by the standard design bottom-sheet id. If
                // it is absent, the behavior changes below are skipped.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
                if (bottomSheet != null) {

                    UiHelper.getBehaviorWithState(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);

                    BottomSheetBehavior.from(bottomSheet).setHideable(true);
                }
            }
        }

        // Reviews are bound only while the activity is alive and the fragment is attached, so a
        // late call after detach does nothing.
        if (AppUtils2.isActivityAlive(mActivity) && PurchaseFragment4.this.isAdded()) {
            if (detector == null) {
                detector = new DeviceInfo(mActivity);
            }

            JSONArray usReviews = CallbackRouter.getInstance().getArray("us");
            JSONArray gbReviews = CallbackRouter.getInstance().getArray("gb");
            JSONArray inReviews = CallbackRouter.getInstance().getArray("in");

            // The three regional lists are merged. When the merge yields null or nothing, the US
            // list is used as the fallback.
            JSONArray allReviews = AppUtils2.mergeJsonArrays(new JSONArray[]{usReviews, gbReviews, inReviews});
            if (allReviews == null || allReviews.length() == 0) {
                allReviews = usReviews;
            }

            int total = allReviews != null ? allReviews.length() : 0;

            // The country code is lowercased before the switch, so a device reporting "GB" matches
            // the "gb" case.
            String countryCode = detector.getCountry().toLowerCase();

            // US devices get only US reviews, and GB devices get GB reviews or, if there are none,
            // US reviews. IN devices get only IN reviews, and any other country, for example "fr",
            // gets the merged list. If the chosen list is null or empty, bindFeedbackReviews is
            // not called and the layout's default text stays.
            switch (countryCode) {

                case "us":
                    if (usReviews != null && usReviews.length() > 0) {
                        bindFeedbackReviews(usReviews);
                    }
                    break;

                case "gb":
                    if (gbReviews != null && gbReviews.length() > 0) {
                        bindFeedbackReviews(gbReviews);
                    } else if (usReviews != null && usReviews.length() > 0) {
                        bindFeedbackReviews(usReviews);
                    }
                    break;

                case "in":
                    if (inReviews != null && inReviews.length() > 0) {
                        bindFeedbackReviews(inReviews);
                    }
                    break;

                default:
                    if (allReviews != null && allReviews.length() > 0) {
                        bindFeedbackReviews(allReviews);
                    }
                    break;
            }
        }

        // Any exception while applying the config is swallowed, so the layout keeps its built-in
        // text and images rather than failing the sheet.
        try {
            String key = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            // The config is looked up by the campaign key first. If no config exists for it, the
            // fixed default key is tried.
            PaywallConfig config = CacheHelper.getNetworkCache().getCachedComposition(key);
            if (config == null) {
                config = CacheHelper.getNetworkCache().getCachedComposition("mom");
            }

            if (config == null) {
                // No valid paywall config found - keeping default UI
            } else {
                // Paywall config found, applying configuration values
                boolean isPro = AppPreferences.getInstance().isBillingSupported();

                // 1. Hero Image
                if (heroImage != null) {
                    // The hero image URL ends with the campaign value, so each campaign can have
                    // its own image. The bundled paywall drawable is passed to BitmapPool as its
                    // placeholder.
                    String utm = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                    String imageUrl = "https://cdn.example/imageflyer/app_static_resource/planwiz_meta_ads_assets/purchase_hero_" + utm + ".webp";

                    new BitmapPool(mActivity, ColorCompat.getDrawable(mActivity, com.planner.journal.R.drawable.img_paywall_mom)).loadImage(heroImage, imageUrl, new ImageLoadCallback2(this, 20));
                }

                // 2. Paywall Titles
                if (paywallTitle != null) {
                    // When the billing flag is true and the Pro title is non-blank, the Pro title
                    // is used. Otherwise the base title is used if it is non-blank, and if neither
                    // is, the layout title stays.
                    if (isPro && config.getPaywallScreenTitlePro() != null && !config.getPaywallScreenTitlePro().trim().isEmpty()) {
                        paywallTitle.setText(config.getPaywallScreenTitlePro().trim());
                    } else if (config.getPaywallScreenTitle() != null && !config.getPaywallScreenTitle().trim().isEmpty()) {
                        paywallTitle.setText(config.getPaywallScreenTitle().trim());
                    }
                }

                if (paywallSubtitle != null) {
                    // The subtitle follows the same Pro-first rule as the title, and both values
                    // are trimmed before display.
                    if (isPro && config.getPaywallScreenSubtitlePro() != null && !config.getPaywallScreenSubtitlePro().trim().isEmpty()) {
                        paywallSubtitle.setText(config.getPaywallScreenSubtitlePro().trim());
                    } else if (config.getPaywallScreenSubtitle() != null && !config.getPaywallScreenSubtitle().trim().isEmpty()) {
                        paywallSubtitle.setText(config.getPaywallScreenSubtitle().trim());
                    }
                }

                // 3. Features / Points
                String pointsCsv = config.getPaywallScreenPoints();
                // A null or blank points string leaves all six point rows as they are in the
                // layout.
                if (pointsCsv != null && !pointsCsv.trim().isEmpty()) {
                    // Support both newline and comma separated
                    String[] points;
                    // The string is split on newlines if it contains one, otherwise on commas.
                    // "Sync,Themes, ,Export" gives four pieces, and the third is blank after
                    // trimming.
                    if (pointsCsv.contains("\n")) {
                        points = pointsCsv.split("\n");
                    } else {
                        points = pointsCsv.split(",");
                    }

                    // Piece i goes to view i, so only the first six pieces can ever be shown.
                    TextView[] pointViews = {point1, point2, point3, point4, point5, point6};
                    for (int i = 0; i < pointViews.length; i++) {
                        if (pointViews[i] != null) {
                            // With the example above, points 1, 2 and 4 show "Sync", "Themes" and
                            // "Export", while point 3 (blank) and points 5 and 6 (beyond the
                            // pieces) are hidden.
                            if (i < points.length && !points[i].trim().isEmpty()) {
                                pointViews[i].setText(points[i].trim());
                                // The parent view is toggled rather than the text, so any icon or
                                // row around the point is shown or hidden with it.
                                if (pointViews[i].getParent() instanceof View) {
                                    ((View) pointViews[i].getParent()).setVisibility(View.VISIBLE);
                                } else {
                                    pointViews[i].setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (pointViews[i].getParent() instanceof View) {
                                    ((View) pointViews[i].getParent()).setVisibility(View.GONE);
                                } else {
                                    pointViews[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // 4. Reviews
                if (ratingHeader != null && config.getReviewTitle() != null && !config.getReviewTitle().trim().isEmpty()) {
                    ratingHeader.setText(config.getReviewTitle().trim());
                }

                if (ratingSub != null && config.getReviewSubtitle() != null && !config.getReviewSubtitle().trim().isEmpty()) {
                    ratingSub.setText(config.getReviewSubtitle().trim());
                }

                // Only the first three review items are used. Slots without an item keep their
                // layout text, and blank fields in an item leave that one view unchanged.
                List<PaywallConfig.ReviewItem> reviews = config.getReview();
                if (reviews != null && !reviews.isEmpty()) {
                    TextView[] titles = {reviewTitle1, reviewTitle2, reviewTitle3};
                    TextView[] descs = {desc1Text, desc2Text, desc3Text};
                    TextView[] names = {reviewName1, reviewName2, reviewName3};
                    TextView[] countries = {country1Text, country2Text, country3Text};
                    ImageView[] reviewImages = {reviewImage1, reviewImage2, reviewImage3};
                    // Each slot has its own bundled profile drawable, used as the placeholder
                    // while that slot's remote image loads.
                    int[] drawables = {com.planner.journal.R.drawable.ic_feedback_userprofile_f1, com.planner.journal.R.drawable.ic_feedback_userprofile_f2, com.planner.journal.R.drawable.ic_feedback_userprofile_f3};

                    for (int i = 0; i < 3; i++) {
                        if (i < reviews.size()) {
                            PaywallConfig.ReviewItem item = reviews.get(i);
                            if (item != null) {
                                if (titles[i] != null && item.getTitle() != null && !item.getTitle().trim().isEmpty()) {
                                    titles[i].setText(item.getTitle().trim());
                                }
                                if (descs[i] != null && item.getDesc() != null && !item.getDesc().trim().isEmpty()) {
                                    descs[i].setText(item.getDesc().trim());
                                }
                                if (names[i] != null && item.getName() != null && !item.getName().trim().isEmpty()) {
                                    String nameVal = item.getName().trim();
                                    // A trailing comma and space are added unless the name already
                                    // ends with a comma. "Kim" becomes "Kim, " and "Kim," becomes
                                    // "Kim, ".
                                    names[i].setText(nameVal.endsWith(",") ? nameVal + " " : nameVal + ", ");
                                }
                                if (countries[i] != null && item.getCountry() != null && !item.getCountry().trim().isEmpty()) {
                                    countries[i].setText(item.getCountry().trim());
                                }
                                if (reviewImages[i] != null) {
                                    String imgPath = item.getImg();
                                    if (imgPath != null && !imgPath.trim().isEmpty()) {
                                        // Remote review images load only while the activity can
                                        // still be used.
                                        if (AppUtils2.isActivityUsable(mActivity)) {
                                            new BitmapPool(mActivity, ColorCompat.getDrawable(mActivity, drawables[i])).loadImage(reviewImages[i], imgPath, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The three color passes are separate try blocks, so a color string that fails to parse in
        // one pass does not stop the other passes from running.
        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planActiveTextColor != null && !planActiveTextColor.isEmpty()) {
                    if (titleText != null) {
                        titleText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (monthlyPriceText2 != null) {
                        monthlyPriceText2.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (promoText2 != null) {
                        promoText2.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (promoText != null) {
                        promoText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (cardTitle != null) {
                        cardTitle.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Uses the ended-plan color for the labels of the ended plan, and this pass is independent
        // of the active-color passes.
        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planEndedTextColor != null && !planEndedTextColor.isEmpty()) {
                    if (headerText2 != null) {
                        headerText2.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }

                    if (subtitleText != null) {
                        subtitleText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                    if (headerText != null) {
                        headerText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                    if (headerValue != null) {
                        headerValue.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }

                    if (endedPriceText != null) {
                        endedPriceText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planActiveTextColor != null && !planActiveTextColor.isEmpty()) {
                    if (oneTimeDiscountPriceText != null) {
                        oneTimeDiscountPriceText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (detailText != null) {
                        detailText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (sixMonthFullPrice != null) {
                        sixMonthFullPrice.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (balanceText != null) {
                        balanceText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (designCountLabel != null) {
                        designCountLabel.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // All layout and styling work runs before the billing listener is attached, so the views
        // are already set when billing callbacks arrive.
        showNoTrialLayout();

        applyOfferBadgeStyle(headerText3);
        applyOfferBadgeStyle(headerTextThree);
        applyActiveBadgeStyle(ctaHeader, planRowOne);
        applyActiveBadgeStyle(ctaHeader2, planRowTwo);
        applyActiveBadgeStyle(ctaHeader3, planRowThree);
        applyActiveBadgeStyle(ctaHeader4, planRowFour);

        BillingManager.getInstance().initialize(this, mActivity, true);
        // requireActivity throws if the fragment is not attached, unlike the mActivity field used
        // for billing just above.
        SignInManager.getInstance().attach(PurchaseFragment4.this, requireActivity(), true);

        if (containerOneTimePurchase != null && roundedBackground != null) {
            containerOneTimePurchase.setBackground(roundedBackground);
        }
        if (footerText != null) {
            // The footer string is wrapped in two single quotes on each side, and newlines become
            // <br /> before it is shown as HTML.
            BundleUtils2.setHtmlText(StringUtil.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", footerText);
        }

        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);

        }
        if (attentionDescriptionBlack != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionDescriptionBlack);
        }

        if (alreadyRestoredText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore_meta), "\n", "<br />", alreadyRestoredText);
        }

        // Plan ids are compared first, then a plan is selected, and the plan views are refreshed
        // last, so the refresh sees the chosen plan.
        comparePlanIds("onViewCreated() \n> ");

        onPlanSelected();

        refreshPlanViews();

        delayHandler.post(new ConsumerFunction(7));

        if (scrollView != null) {
            // The scroll listener is registered only if the layout has a scroll view.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 6));
        }

        if (dismissRequested) {
            if (dismissRequested) {
                mRunnable = new ActionTask(this, 1);
                if (mhandler == null) {
                    mhandler = new android.os.Handler(Looper.getMainLooper());
                }
                // The delay is in seconds, and multiplying by 1000L makes the arithmetic long. For
                // example, 5 seconds becomes a delay of 5000 ms.
                mhandler.postDelayed(mRunnable, (PlannerHost.getInstance().getIntroPaywallTipSeconds()) * 1000L);
            }
        }

        // The animation call comes last, after every view has been bound and styled.
        setupDialogBackPress();

    }

    @Override
    public final void deletePage(String err) {
        isAnyPlanExpire = false;
        if (err != null && !err.isEmpty()) {
            BundleUtils.showToast(mActivity, err);
        }
        logPurchaseFailure();
    }

    /**
     * Only the three layouts that are non-null are hidden, and nothing here makes them visible
     * again.
     */
    public final void hidePlanViews() {
        if (eighthRow != null) {
            eighthRow.setVisibility(View.GONE);
        }
        if (bottomLayoutB != null) {
            bottomLayoutB.setVisibility(View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every element of the list must be a MultiPageJsonList, since each non-null element is cast
     * to that type. An empty list does nothing.
     */
    public final void unlockLockedTemplates() {
        ArrayList templatesList = getDialogHelper().getTemplateList();
        if (!templatesList.isEmpty()) {

            for (int i = 0; i < templatesList.size(); i++) {

                if (templatesList.get(i) != null) {
                    MultiPageJsonList baseJsonList = (MultiPageJsonList) templatesList.get(i);

                    if (baseJsonList != null && baseJsonList.isTemplateLocked()) {

                        // The lock is cleared in memory before saving, so every save branch below
                        // stores the template as unlocked.
                        baseJsonList.setTemplateLocked(false);
                        String id = baseJsonList.getReEdit_Id();


                        // Templates with page data, and templates with neither page data nor JSON
                        // objects, are saved directly. Templates with only JSON object data are
                        // saved through updateTemplateWithJson with a callback.
                        if (baseJsonList.getPageDataArrayList() != null && !baseJsonList.getPageDataArrayList().isEmpty()) {
                            getDialogHelper().updateTemplate(baseJsonList.getReEdit_Id(), baseJsonList, baseJsonList.getUpdatedTime());

                        } else if (baseJsonList.getJsonListObjArrayList() != null && !baseJsonList.getJsonListObjArrayList().isEmpty()) {

                            // A final copy is needed because the object is handed to the callback,
                            // and it holds the same template passed as the first argument.
                            final MultiPageJsonList finalBaseJSonList2 = baseJsonList;
                            getDialogHelper().updateTemplateWithJson(finalBaseJSonList2, baseJsonList.getReEdit_Id(), baseJsonList.getUpdatedTime(), new ActionCallback(8, finalBaseJSonList2));
                        } else {
                            getDialogHelper().updateTemplate(baseJsonList.getReEdit_Id(), baseJsonList, baseJsonList.getUpdatedTime());
                        }
                        baseJsonList.toString();
                    }
                }
            }
        }
    }

    public final boolean canShowPaywall() {
        // Returns true only when the billing flag is false, the global paywall switch is on, and
        // BillingManager reports billing ready for this activity. It reads the same billing flag
        // that onViewCreated uses to choose the Pro text.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.isPaywallEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(mActivity);
    }

    /*
     * Fills the price, per-period and savings labels of a purchase screen for weekly, monthly,
     * six-month and yearly plans from billing pricing phases. updatePricesByCurrency handles the plans
     * in that order: each looks up its pricing phase by product id and writes the store's formatted
     * price through a template. When comparisonProductId names another plan, it also shows a
     * per-period price and a savings percentage measured against comparisonPriceMicros. The yearly
     * step fills yearlyPriceLabel and yearlyPerPeriodLabel, which its free-trial step then reads, so
     * that order matters. A missing phase shows templates or default strings instead, or calls
     * updateDesignCountLabels or updatePriceLabels.
     */
    // This file is one section of a larger purchase screen fragment class. It holds the fields
    // and the price-text update logic for the subscription plans. Members declared in other
    // sections that this section calls:
    //   public final void updateDesignCountLabels()
    //   public final void updatePriceLabels()
    //   public final String getProductDisplayName(PricingPhase phase)
    //   public final String getProductIdByIndex(int index)
    //   public final SpannableStringBuilder buildPriceSpannable(String s)
    //   public final boolean canShowPaywall()
    /**
     * These view references may be null; every write in updatePricesByCurrency first checks the
     * views it touches, and a plan's block skips or falls back when any of them is missing.
     */
    public TextView sixMonthPriceText;
    public TextView yearlyPriceText;
    public TextView yearlyPerPeriodText;
    public TextView sixMonthPerPeriodText;
    public TextView monthlyPerWeekText;
    public TextView monthlyPriceDetailText;
    public TextView weeklyPriceText;
    public TextView trialDetailsView;
    public TextView yearlySavingsText;
    public TextView trialBadgeText;
    public TextView sixMonthSavingsText;
    public TextView monthlySavingsText;
    public TextView trialOfferText;
    public LinearLayout regularPriceContainer;
    public TextView yearlyOriginalPriceText;
    public TextView yearlyPlainPriceText;
    public CardView cardAnnual;
    public String sourceScreen = "";
    public String sourceAction = "";
    public String headlineText = "";
    public String subheadlineText = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    public String monthlySavingsFormat = "";
    public String sixMonthSavingsFormat = "";
    public String yearlySavingsFormat = "";
    /**
     * Templates are passed with the store's formatted price to Logger2.formatPriceTemplate; when a
     * weekly or six-month phase is missing, the template text itself is shown with no price, and
     * yearlyPriceTemplate fills yearlyOriginalPriceText in the yearly fallback.
     */
    public String weeklyPriceTemplate = "";
    public String monthlyPriceTemplate = "";
    public String sixMonthPriceTemplate = "";
    public String yearlyPriceTemplate = "";
    /**
     * The Alt templates replace the standard ones only when canShowPaywall() is false and
     * AppConfig's useAlternatePricing is set; the same test picks the Alt defaults in the
     * six-month fallback.
     */
    public String weeklyPriceTemplateAlt = "";
    public String monthlyPriceTemplateAlt = "";
    public String sixMonthPriceTemplateAlt = "";
    public String yearlyPriceTemplateAlt = "";
    public String weeklyPerWeekDefault = "";
    /**
     * sixMonthPerWeekDefault, sixMonthPerMonthDefault and their Alt forms are shown with
     * perWeekSuffix or perMonthSuffix only when the six-month pricing phase is missing.
     */
    public String sixMonthPerWeekDefault = "";
    public String yearlyPerWeekDefault = "";
    public String yearlyPerMonthDefault = "";
    public String sixMonthPerMonthDefault = "";
    public String sixMonthPerWeekDefaultAlt = "";
    public String sixMonthPerMonthDefaultAlt = "";
    /**
     * Suffixes follow the computed amount in BottomSheetHelper.setPricePerPeriod and
     * AppUtils.appendConcatenated; perHalfYearSuffix appears only on the yearly plan when it is compared
     * with the six-month plan.
     */
    public String perWeekSuffix = "";
    public String perMonthSuffix = "";
    public String perHalfYearSuffix = "";
    /**
     * Goes into sixMonthSavingsFormat in place of a computed percentage when the six-month phase
     * is missing.
     */
    public String defaultSavingsPercent = "";
    /**
     * Receives the templated monthly price as its only format argument, so monthlyPriceDetailText
     * always repeats the price in monthlyPriceTextView.
     */
    public String monthlyDetailsFormat = "";
    /**
     * Price of the comparison plan in micros, millionths of the currency unit; every savings
     * percentage and the yearly original price are derived from it.
     */
    public long comparisonPriceMicros = 0L;
    /**
     * Each plan block compares this id with equals against the weekly, monthly or six-month id to
     * choose the per-period unit, and hides the per-period and savings views when none match.
     */
    public String comparisonProductId = "";
    /**
     * Both labels are filled only when the yearly phase and all yearly views are present; the
     * free-trial sentence concatenates them.
     */
    public String yearlyPerPeriodLabel = "";
    public String yearlyPriceLabel = "";

    /**
     * caller is a trace string: each lookup appends its own step name through
     * CalendarUtils2.concat and passes it with activity to the Logger2 lookup. The plan blocks are
     * independent, so an empty id skips only that plan and a missing phase changes only that
     * plan's views.
     */
    public final void updatePricesByCurrency(String caller) {
        // Weekly plan
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            // The weekly block keys on getProductIdByIndex(5) rather than weeklyProductId, and the
            // later blocks test comparisonProductId against that same value to detect a weekly
            // comparison.
            PricingPhase weeklyPhase = Logger2.findPricingPhase(getProductIdByIndex(5), "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, "> setWeeklyPriceDetails() "), activity);
            if (weeklyPhase != null) {
                String price = weeklyPhase.formattedPrice;
                if (weeklyPriceText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        weeklyPriceText.setText(Logger2.formatPrice(weeklyPriceTemplateAlt, price));
                    } else {
                        weeklyPriceText.setText(Logger2.formatPrice(weeklyPriceTemplate, price));
                    }
                }
            } else {
                // With no weekly phase the chosen template is shown without a price; anything
                // thrown while setting it is caught and printed so the other plans still update.
                try {
                    if (weeklyPriceText != null) {
                        if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                            weeklyPriceText.setText(weeklyPriceTemplateAlt);
                        } else {
                            weeklyPriceText.setText(weeklyPriceTemplate);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Monthly plan
        String monthlyId = monthlyProductId;
        if (monthlyId != null && !monthlyId.isEmpty()) {
            PricingPhase monthlyPhase = Logger2.findPricingPhase(monthlyProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, " > setMonthlyPriceDetails()"), activity);
            if (monthlyPhase != null) {
                String price = monthlyPhase.formattedPrice;
                long priceMicros = monthlyPhase.priceAmountMicros;
                // Micros to currency units as a float: 9990000 micros gives 9.99.
                float monthlyPrice = priceMicros / 1E06F;
                // All three monthly views and a non-empty formatted price are required; otherwise
                // updateDesignCountLabels runs, exactly as when no monthly phase is found.
                if (monthlyPerWeekText != null && monthlyPriceTextView != null && monthlyPriceDetailText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        monthlyPriceTextView.setText(Logger2.formatPrice(monthlyPriceTemplateAlt, price));
                        monthlyPriceDetailText.setText(String.format(monthlyDetailsFormat, Logger2.formatPrice(monthlyPriceTemplateAlt, price)));
                    } else {
                        monthlyPriceTextView.setText(Logger2.formatPrice(monthlyPriceTemplate, price));
                        monthlyPriceDetailText.setText(String.format(monthlyDetailsFormat, Logger2.formatPrice(monthlyPriceTemplate, price)));
                    }
                    if (monthlyPerWeekText != null && this.monthlySavingsText != null) {
                        // Per-week price and savings appear on the monthly plan only when the
                        // comparison plan is the weekly one; otherwise both views are hidden.
                        if (comparisonProductId.equals(getProductIdByIndex(5))) {
                            this.monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyPerWeekText.setVisibility(View.VISIBLE);
                            // The per-week line divides the monthly price by 4.34524 and rounds up
                            // to a whole unit, so 9.99 gives 2.299 and shows as 3 followed by
                            // perWeekSuffix, after the getProductDisplayName string.
                            String currency = getProductDisplayName(monthlyPhase);
                            // Monthly price spread over the average number of weeks in a month
                            BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil((float) (monthlyPrice / 4.34524))), perWeekSuffix, currency, monthlyPerWeekText);
                            // Logger2.calculateSavingsPercent gets the fixed pair 5, 1 and both
                            // micros amounts; its whole-number result gets a % suffix and is
                            // placed into monthlySavingsFormat.
                            int savings = DateFormatter.calculateSavingsPercent(5, 1, comparisonPriceMicros, priceMicros);
                            this.monthlySavingsText.setText(String.format(monthlySavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                        } else {
                            monthlyPerWeekText.setVisibility(View.GONE);
                            this.monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateDesignCountLabels();
                }
            } else {
                updateDesignCountLabels();
            }
        }

        // Six-month plan
        String sixMonthId = sixMonthProductId;
        if (sixMonthId != null && !sixMonthId.isEmpty()) {
            PricingPhase sixMonthPhase = Logger2.findPricingPhase(sixMonthProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, "> setSixMonthPriceByCurrency() "), activity);
            if (sixMonthPhase != null) {
                String price = sixMonthPhase.formattedPrice;
                long priceMicros = sixMonthPhase.priceAmountMicros;
                float sixMonthPrice = priceMicros / 1E06F;
                // Used by the monthly comparison branch and rounded up there: 29.99 divided by 6
                // gives 4.998, shown as 5.
                float pricePerMonth = sixMonthPrice / 6.0F;
                // Unlike the monthly block, a missing view or empty price here writes nothing and
                // triggers no fallback call.
                if (sixMonthPerPeriodText != null && sixMonthPriceText != null && this.sixMonthSavingsText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        sixMonthPriceText.setText(Logger2.formatPrice(sixMonthPriceTemplateAlt, price));
                    } else {
                        sixMonthPriceText.setText(Logger2.formatPrice(sixMonthPriceTemplate, price));
                    }
                    String currency = getProductDisplayName(sixMonthPhase);
                    if (comparisonProductId.equals(getProductIdByIndex(5))) {
                        // The per-week figure divides by 26.0715 and rounds up, so 29.99 gives
                        // about 1.15 and shows as 2; savings use the pair 5, 2.
                        sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                        this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                        // Weeks in six months
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(sixMonthPrice / 26.0715F)), perWeekSuffix, currency, sixMonthPerPeriodText);
                        int savings = DateFormatter.calculateSavingsPercent(5, 2, comparisonPriceMicros, priceMicros);
                        this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                    } else if (comparisonProductId.equals(monthlyProductId)) {
                        sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                        this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(pricePerMonth)), perMonthSuffix, currency, sixMonthPerPeriodText);
                        int savings = DateFormatter.calculateSavingsPercent(1, 2, comparisonPriceMicros, priceMicros);
                        this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                    } else {
                        sixMonthPerPeriodText.setVisibility(View.GONE);
                        this.sixMonthSavingsText.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no six-month phase the templates and default per-period strings are shown,
                // and the savings slot receives defaultSavingsPercent, still following which plan
                // comparisonProductId names.
                try {
                    if (sixMonthPerPeriodText != null && sixMonthPriceText != null && this.sixMonthSavingsText != null) {
                        if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                            sixMonthPriceText.setText(sixMonthPriceTemplateAlt);
                        } else {
                            sixMonthPriceText.setText(sixMonthPriceTemplate);
                        }
                        if (comparisonProductId.equals(getProductIdByIndex(5))) {
                            sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                            this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                            if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                                sixMonthPerPeriodText.setText(sixMonthPerWeekDefaultAlt + perWeekSuffix);
                            } else {
                                sixMonthPerPeriodText.setText(sixMonthPerWeekDefault + perWeekSuffix);
                            }
                            this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, this.defaultSavingsPercent));
                        } else if (comparisonProductId.equals(monthlyProductId)) {
                            sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                            this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                            if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                                sixMonthPerPeriodText.setText(sixMonthPerMonthDefaultAlt + perMonthSuffix);
                            } else {
                                sixMonthPerPeriodText.setText(sixMonthPerMonthDefault + perMonthSuffix);
                            }
                            this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, this.defaultSavingsPercent));
                        } else {
                            sixMonthPerPeriodText.setVisibility(View.GONE);
                            this.sixMonthSavingsText.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Twelve-month plan
        yearlyPerPeriodLabel = "";
        // Cleared before the lookup so the trial sentence below never reuses labels from an
        // earlier call; if the yearly phase is missing they stay empty.
        this.yearlyPriceLabel = "";
        String yearlyId = yearlyProductId;
        if (yearlyId != null && !yearlyId.isEmpty()) {
            PricingPhase yearlyPhase = Logger2.findPricingPhase(yearlyProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, " setTwelveMonthPriceByCurrency() "), activity);
            if (yearlyPhase != null) {
                String price = yearlyPhase.formattedPrice;
                long priceMicros = yearlyPhase.priceAmountMicros;
                float yearlyPrice = priceMicros / 1E06F;
                // Needs all four yearly views and a non-empty price; otherwise updatePriceLabels
                // runs and yearlyOriginalPriceText gets yearlyPriceTemplate as it is, the same as
                // when no phase is found.
                if (yearlyPerPeriodText != null && yearlyPriceText != null && yearlyPlainPriceText != null && this.yearlySavingsText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        String formattedPrice = Logger2.formatPrice(yearlyPriceTemplateAlt, price);
                        // The same templated price goes into yearlyPriceText as the spannable from
                        // buildPriceSpannable and into yearlyPlainPriceText as plain text.
                        yearlyPriceText.setText(buildPriceSpannable(formattedPrice));
                        yearlyPlainPriceText.setText(formattedPrice);
                    } else {
                        String formattedPrice = Logger2.formatPrice(yearlyPriceTemplate, price);
                        yearlyPriceText.setText(buildPriceSpannable(formattedPrice));
                        yearlyPlainPriceText.setText(formattedPrice);
                    }
                    // Always uses the standard template; the trial sentence that reads it is built
                    // only when canShowPaywall() is true, and then the Alt branch above cannot
                    // have run.
                    this.yearlyPriceLabel = Logger2.formatPrice(yearlyPriceTemplate, price);
                    String currency = getProductDisplayName(yearlyPhase);
                    // Yearly cost of the plan the yearly plan is compared against
                    float comparisonYearlyPrice;
                    // Yearly per-period amounts go through BundleUtils2.formatAmount instead
                    // of Math.ceil; a yearly price of 59.99 divided by 52.1429 gives about 1.15
                    // per week.
                    if (comparisonProductId.equals(getProductIdByIndex(5))) {
                        yearlyPerPeriodText.setVisibility(View.VISIBLE);
                        this.yearlySavingsText.setVisibility(View.VISIBLE);
                        String perWeek = BundleUtils2.formatAmount(yearlyPrice / 52.1429F, new StringBuilder(""));
                        BundleUtils2.setPriceText(CalendarUtils2.toBuilder(perWeek), perWeekSuffix, currency, yearlyPerPeriodText);
                        int savings = DateFormatter.calculateSavingsPercent(5, 3, comparisonPriceMicros, priceMicros);
                        this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                        // Wraps the same per-week amount and suffix in parentheses, to be appended
                        // at the end of the free-trial sentence.
                        yearlyPerPeriodLabel = AppUtils.appendConcatenated(CalendarUtils2.toBuilder(perWeek), perWeekSuffix, currency, new StringBuilder("("), ")");
                        // The comparison plan's cost over a year: 2990000 weekly micros gives 2.99
                        // times 52.1429, about 155.91, which is later rounded to 156.
                        comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 52.1429F;
                    } else {
                        if (comparisonProductId.equals(monthlyProductId)) {
                            yearlyPerPeriodText.setVisibility(View.VISIBLE);
                            this.yearlySavingsText.setVisibility(View.VISIBLE);
                            String perMonth = BundleUtils2.formatAmount(yearlyPrice / 12.0F, new StringBuilder(""));
                            BundleUtils2.setPriceText(CalendarUtils2.toBuilder(perMonth), perMonthSuffix, currency, yearlyPerPeriodText);
                            int savings = DateFormatter.calculateSavingsPercent(1, 3, comparisonPriceMicros, priceMicros);
                            this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                            yearlyPerPeriodLabel = AppUtils.appendConcatenated(CalendarUtils2.toBuilder(perMonth), perMonthSuffix, currency, new StringBuilder("("), ")");
                            comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 12.0F;
                        } else if (!comparisonProductId.equals(sixMonthProductId)) {
                            yearlyPerPeriodText.setVisibility(View.GONE);
                            this.yearlySavingsText.setVisibility(View.GONE);
                            comparisonYearlyPrice = 0.0F;
                        } else {
                            yearlyPerPeriodText.setVisibility(View.VISIBLE);
                            this.yearlySavingsText.setVisibility(View.VISIBLE);
                            String perHalfYear = BundleUtils2.formatAmount(yearlyPrice / 2.0F, new StringBuilder(""));
                            BundleUtils2.setPriceText(CalendarUtils2.toBuilder(perHalfYear), perHalfYearSuffix, currency, yearlyPerPeriodText);
                            int savings = DateFormatter.calculateSavingsPercent(2, 3, comparisonPriceMicros, priceMicros);
                            this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.buildPercentLabel(savings, new StringBuilder(), "%")));
                            yearlyPerPeriodLabel = AppUtils.appendConcatenated(CalendarUtils2.toBuilder(perHalfYear), perHalfYearSuffix, currency, new StringBuilder("("), ")");
                            comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 2.0F;
                        }
                    }
                    TextView originalPriceText = this.yearlyOriginalPriceText;
                    if (originalPriceText != null) {
                        // Prefixes the getProductDisplayName string to the rounded comparison
                        // cost, so 155.91 shows as 156; with no matching comparison plan it shows
                        // 0.
                        originalPriceText.setText(currency.concat("" + Math.round(comparisonYearlyPrice)));
                    }
                } else {
                    updatePriceLabels();
                    TextView originalPriceText = this.yearlyOriginalPriceText;
                    if (originalPriceText != null) {
                        originalPriceText.setText(yearlyPriceTemplate);
                    }
                }
            } else {
                updatePriceLabels();
                TextView originalPriceText = this.yearlyOriginalPriceText;
                if (originalPriceText != null) {
                    originalPriceText.setText(yearlyPriceTemplate);
                }
            }

            // Free trial offer on the yearly plan
            if (canShowPaywall()) {
                String trialProductId = yearlyProductId;
                if (trialProductId != null && !trialProductId.isEmpty() && NetworkUtils.isConnected(activity) && Logger2.hasFreeTrial(trialProductId)) {
                    String callerInfo = CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n");
                    String trialPeriod = Logger2.getTrialPeriodText(activity, trialProductId, callerInfo);
                    // An empty trial period stops the rest, since every trial string starts with
                    // it.
                    if (trialPeriod != null && !trialPeriod.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails details = DateFormatter.getValidFreeTrialPlan(trialProductId, "jf4", CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (details != null) {
                            ProductDetails.PricingPhases offerDetails = details.getPricingPhases();
                            if (offerDetails != null) {
                                ArrayList pricingPhases = new ArrayList(offerDetails.getPricingPhaseList());
                                // The badge, container, strike-through and details updates below
                                // depend only on a non-empty pricingPhases list, not on
                                // findTrialPricingPhase returning a phase.
                                if (pricingPhases != null && !pricingPhases.isEmpty()) {
                                    ProductDetails.PricingPhase trialPhase = DateFormatter.getFirstPricePhase(details, "jf4", CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (trialPhase != null) {
                                        String trialPrice = trialPhase.getFormattedPrice();
                                        if (trialPrice != null) {
                                            // A price equal to "Free" in any case gives the
                                            // period, " free, then just ", yearlyPriceLabel,
                                            // "/year" and yearlyPerPeriodLabel; any other price
                                            // gives the period, " For " and that price.
                                            if (trialPrice.equalsIgnoreCase("Free")) {
                                                View offerView = this.trialOfferText;
                                                if (offerView != null) {
                                                    offerView.setVisibility(View.VISIBLE);
                                                    this.trialOfferText.setText(trialPeriod.concat(" free, then just ").concat(this.yearlyPriceLabel)
                                                            .concat("/year").concat(" ").concat(yearlyPerPeriodLabel));
                                                }
                                            } else {
                                                View offerView = this.trialOfferText;
                                                if (offerView != null) {
                                                    offerView.setVisibility(View.VISIBLE);
                                                    this.trialOfferText.setText(trialPeriod.concat(" For ").concat(trialPrice));
                                                }
                                            }
                                        }
                                    }
                                    TextView badgeText = this.trialBadgeText;
                                    if (badgeText != null) {
                                        // Every S and s is removed, not only a trailing plural, so
                                        // "7 days" becomes "7 day free trial".
                                        badgeText.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    View priceContainer = this.regularPriceContainer;
                                    if (priceContainer != null) {
                                        // Once the trial phase list is present,
                                        // regularPriceContainer is hidden and trialDetailsView is
                                        // made visible.
                                        priceContainer.setVisibility(View.GONE);
                                    }
                                    TextView originalPriceText = this.yearlyOriginalPriceText;
                                    if (originalPriceText != null) {
                                        // Strike-through flag
                                        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | 0x10);
                                    }
                                    View detailsView = this.trialDetailsView;
                                    if (detailsView != null) {
                                        detailsView.setVisibility(View.VISIBLE);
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
     * Uses String.equals, so the match is exact and case-sensitive; selectedSku must be non-null.
     */
    public final boolean isSelectedSkuDefault() {
        return selectedSku.equals(defaultSku);
    }

    /*
     * Drives a paywall bottom sheet that highlights the chosen plan card, marks the plan the user
     * already owns, and picks a renewal caption from stored purchase data. refreshPlanState is the
     * main entry point. It styles the card chosen by planMode, then compares the first owned product
     * id against cached ids to show a purchased badge. Finally it decodes the stored subscription or
     * purchase JSON to choose between the renewing and non-renewing states. isPurchaseNeeded repeats
     * that stored-purchase comparison as a boolean, and resetPurchaseState clears stored purchase data
     * before recomputing the selection. The many string fields are shared state that these methods
     * read and overwrite.
     */
    /**
     * Acts as its own click, purchase and lifecycle listener, so billing callbacks and view styling
     * share the same fields on one instance.
     */
    public String oneYearPlanId = "";
    public String localizedPrice = "";

    /**
     * Does nothing unless the host activity is alive and the fragment is added, so it can be
     * called safely from late callbacks. Steps run in a fixed order: base yearly state, then the
     * planMode highlight, then the owned-plan override, then the renewal caption. Each later step
     * paints over the earlier ones.
     */
    public final void refreshPlanState() {
        if (!ContextUtils.isContextAlive(hostActivity) || !isAdded()) {
            // State checks whose results are not used
            ContextUtils.isContextAlive(hostActivity);
            isAdded();
            isVisible();
            return;
        }
        // Runs before any highlight so that the selected and owned styles below are applied on top
        // of whatever it sets.
        showYearlyPlanState();
        switch (planMode) {
            case 5: {
                showPlanHeader();

                // The footer card gets a 1.5 border with no fill (null background), unlike the
                // annual and six-month cards, which are also filled with planSelectionBgColor.
                if (footerGroup != null) {
                    applyCardStyleWithFill(
                            footerGroup,
                            1.5f,
                            planSelectionBorderColor,
                            null,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardTitle != null) {
                    cardTitle.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (ctaTextBlack != null) {
                    ctaTextBlack.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (cardContainer != null) {
                    cardContainer.setCardElevation(5f);
                    // Outline shadow colors exist only from API 28 (P). Older devices keep the
                    // raised elevation with the default shadow color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // A null or empty color skips tinting. A malformed non-empty string makes
                        // Color.parseColor throw IllegalArgumentException.
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardContainer.setOutlineAmbientShadowColor(color);
                            cardContainer.setOutlineSpotShadowColor(color);
                        }
                    }
                }

            }
            break;
            case 1: {
                showPlanHeader();
                if (annualCardLayout != null) {
                    applyCardStyleWithFill(
                            annualCardLayout,
                            1.5f,
                            planSelectionBorderColor,
                            planSelectionBgColor,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardAnnual != null) {
                    cardAnnual.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardAnnual.setOutlineAmbientShadowColor(color);
                            cardAnnual.setOutlineSpotShadowColor(color);
                        }
                    }
                }
            }
            break;
            case 2: {
                showPlanHeader();

                if (laySixMain != null) {
                    applyCardStyleWithFill(
                            laySixMain,
                            1.5f,
                            planSelectionBorderColor,
                            planSelectionBgColor,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }
                if (cardSixMonth != null) {
                    cardSixMonth.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardSixMonth.setOutlineAmbientShadowColor(color);
                            cardSixMonth.setOutlineSpotShadowColor(color);
                        }
                    }
                }

            }
            break;
            case 3: {
                // Yearly plan is selected
                showPlanHeader();
                if (firstRowGroup != null) {
                    applyCardStyleWithFill(
                            firstRowGroup,
                            1.5f,
                            planSelectionBorderColor,
                            null,
                            R.drawable.border_rect_brown_festival_paywall
                    );
                }

                // The inner yearly layout uses border width 0 and fills with the border color
                // itself, so it reads as a solid selected block rather than an outlined card.
                if (layTwelveMainOuter != null) {
                    applyCardStyleWithFill(
                            layTwelveMainOuter,
                            0f,
                            planSelectionBorderColor,
                            planSelectionBorderColor,
                            R.drawable.border_rect_meta_selected
                    );
                }
                if (errorText != null) {
                    applyOfferBadgeStyle(errorText);
                }
                if (errorText != null) {
                    planDescriptionAlt.setTextColor(Color.WHITE);
                }
                if (monthlyPriceText2 != null) {
                    monthlyPriceText2.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (detailText != null) {
                    detailText.setTextColor(ColorCompat.getColor(hostActivity, R.color.dark));
                }
                if (cardYearly != null) {
                    cardYearly.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                            int color = Color.parseColor(planSelectionBorderColor);
                            cardYearly.setOutlineAmbientShadowColor(color);
                            cardYearly.setOutlineSpotShadowColor(color);
                        }
                    }
                }
                if (cardMostPopular != null) {
                    cardMostPopular.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));

                }
                // When canShowPaywall is true, the trial details appear and the most-popular
                // background is replaced again. The v2 drawable overrides the v3 one set just
                // above.
                if (canShowPaywall()) {
                    if (freeTrialDetails != null) {
                        freeTrialDetails.setVisibility(View.VISIBLE);
                    }
                    if (cardMostPopular != null) {
                        cardMostPopular.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));

                    }
                    if (headerText3 != null) {
                        headerText3.setTextColor(Color.WHITE);
                    }
                }
            }
            break;
        }
        // The owned-plan check uses only the first plan id; an empty result skips the badge step
        // entirely.
        String firstProductId = getFirstPlanId();
        // The liveness check is repeated here because the switch above may have run long view
        // work, and the badge step touches views again.
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            if (!firstProductId.isEmpty()) {
                // Checked in order: index-5 product, monthlyPriceText, grantedSku,
                // lifetimePriceText. The first match wins, so at most one card gets the green
                // owned border.
                if (firstProductId.equals(getProductIdByIndex(5))) {
                    // Every view in the group must be bound. If any is null, the owned highlight
                    // is skipped without error.
                    if (buttonRowFour != null && ctaTextBlack != null && footerGroup != null && cardContainer != null) {
                        applyCardStyle(
                                footerGroup,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowFour.setVisibility(View.VISIBLE);
                    }
                } else if (firstProductId.equals(monthlyPriceText)) {
                    if (annualPurchasedBadge != null && annualCardLayout != null && cardAnnual != null && designCountValue != null) {
                        applyCardStyle(
                                annualCardLayout,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        annualPurchasedBadge.setVisibility(View.VISIBLE);
                        designCountValue.setVisibility(View.GONE);
                    }
                } else if (firstProductId.equals(grantedSku)) {
                    if (buttonRowTwo != null && laySixMain != null && cardSixMonth != null && headerTextThree != null) {
                        applyCardStyle(
                                laySixMain,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowTwo.setVisibility(View.VISIBLE);
                        headerTextThree.setVisibility(View.GONE);
                    }
                } else if (firstProductId.equals(lifetimePriceText)) {
                    // The yearly card also needs cardMostPopular, which is hidden here together
                    // with errorText once the plan is owned.
                    if (buttonRowOne != null && firstRowGroup != null && cardYearly != null && errorText != null && cardMostPopular != null) {
                        applyCardStyle(
                                firstRowGroup,
                                1.5f,
                                activePlanSelectionBorderColor,
                                R.drawable.border_rect_green_festival_paywall);
                        buttonRowOne.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                        cardMostPopular.setVisibility(View.GONE);
                        if (subtitleText != null) {
                            subtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // For any owned id other than lifetimePriceText, the yearly card's labels are
                // restored and lifetimePriceText is reset from activeTwelveMonthlyPurchaseId, so
                // later refreshes compare against that id.
                if (!firstProductId.equals(lifetimePriceText)) {
                    if (headerText3 != null) {
                        headerText3.setText("Most Popular");
                    }
                    if (subtitleText != null) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    if (buttonContainer != null) {
                        buttonContainer.setVisibility(View.GONE);
                    }
                    lifetimePriceText = activeTwelveMonthlyPurchaseId;
                }
            }
        }
        // Signed-in users are checked against the verified subscription record; everyone else is
        // checked against the locally stored purchase record.
        if (SignInManager.isSignedInAndEnabled()) {
            String currentPurchaseId = getSelectedProductId();
            SubscriptionInfo verifiedSubDetails;
            boolean isBillingSupported = AppPreferences.getInstance().isBillingSupported();
            // Missing billing support or an absent or empty verified record falls back to the
            // secondary caption.
            if (!isBillingSupported
                    || (AppPreferences.getInstance().getPurchaseVerifiedDetails() == null)
                    || (AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                showSecondaryCaption();
            } else {
                verifiedSubDetails = null;
                try {
                    // A decode failure is only logged. verifiedSubDetails stays null, and no
                    // caption method runs for this refresh.
                    verifiedSubDetails = (SubscriptionInfo) JsonUtils.subscriptionDecoder().decode(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new TypeRef<>(SubscriptionInfo.class));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (verifiedSubDetails != null) {
                    String purchasedProductId = resolvePurchaseId();
                    // The caption needs a non-empty resolved id equal to the selected product and
                    // a present auto-renew status. For example, matching ids with status "1" call
                    // updateLoadingState, any other status calls showLoadingState, and both then
                    // highlight the plan.
                    if ((purchasedProductId != null && !purchasedProductId.isEmpty())
                            && currentPurchaseId.equals(purchasedProductId)
                            && verifiedSubDetails.getAutoRenewStatus() != null) {
                        if (Objects.equals(verifiedSubDetails.getAutoRenewStatus(), "1")) {
                            updateLoadingState();
                        } else {
                            showLoadingState();
                        }
                        highlightSelectedPlan();
                    } else {
                        showSecondaryCaption();
                    }

                }
            }
        } else {
            String purchaseIdx = getSelectedProductId();
            PurchaseInfo purchaseDetails;
            // Same gate as the signed-in path, but reads the local purchase detail and also treats
            // GsonProvider.isPurchasedDetailEmpty() as "nothing bought".
            if (!AppPreferences.getInstance().isBillingSupported()
                    || (AppPreferences.getInstance().getPurchasedDetail() == null)
                    || GsonProvider.isPurchasedDetailEmpty()) {
                showSecondaryCaption();
            } else {
                purchaseDetails = null;
                try {
                    // Both exception types are only logged. A null purchaseDetails leaves the
                    // caption unchanged.
                    purchaseDetails = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeRef<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (purchaseDetails != null) {
                    // First non-empty product id of the purchase
                    String productId = "";
                    // Takes the first non-null, non-empty product id. For ids ["", "X"], productId
                    // becomes "X"; with no ids it stays empty, and the secondary caption is shown.
                    if (GsonProvider.countProducts(purchaseDetails) > 0) {
                        for (Object product : purchaseDetails.getProductIds()) {
                            String id = (String) product;
                            if (id != null && id.length() > 0) {
                                productId = id;
                                break;
                            }
                        }
                    }
                    if (!productId.isEmpty() && purchaseIdx.equals(productId)) {
                        // The auto-renew flag chooses between updateLoadingState and
                        // showLoadingState. The selected plan is highlighted in both cases.
                        if (purchaseDetails.isAutoRenewing()) {
                            updateLoadingState();
                            highlightSelectedPlan();
                        } else {
                            showLoadingState();
                            highlightSelectedPlan();

                        }
                    } else {
                        showSecondaryCaption();
                    }
                }
            }
        }
    }

    /**
     * Returns true when billing is unsupported, or when the stored purchase's first product id is
     * empty or differs from the selected id. Returns false when nothing is stored or the ids
     * match. If decoding fails, pi stays null and control falls through to the final false.
     */
    public final boolean isPurchaseNeeded() {
        String purchaseIdx = getSelectedProductId();
        if (AppPreferences.getInstance().isBillingSupported()) {
            // No stored purchase means there is nothing to compare, so the result is false here,
            // not true.
            if ((AppPreferences.getInstance().getPurchasedDetail() == null) || GsonProvider.isPurchasedDetailEmpty()) {
                return false;
            }
            PurchaseInfo pi = null;
            try {
                pi = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (pi != null) {
                // First non-empty product id of the purchase
                String productId = "";
                // Uses the same first-non-empty-id rule as refreshPlanState, so both methods agree
                // on which product the stored purchase represents.
                if (GsonProvider.countProducts(pi) > 0) {
                    for (Object product : pi.getProductIds()) {
                        String id = (String) product;
                        if (id != null && id.length() > 0) {
                            productId = id;
                            break;
                        }
                    }
                }
                // Example: with selected id "A", stored ids ["", "B"] give productId "B" and true,
                // and stored ids ["A"] give false.
                if (productId.isEmpty() || !purchaseIdx.equals(productId)) {
                    return true;

                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Clears the stored purchase and ad-free flags first, so both branches start from a
     * not-purchased state. The flag is used only by updateSelectedPlan on the local path.
     */
    public final void resetPurchaseState(boolean flag, SyncTrigger requestParams) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.applyAdFreeState(false);
        if (SignInManager.isSignedInAndEnabled()) {
            // Only restore and purchase requests go back through SignInManager.processRequest. Any
            // other request just refreshes the UI through updateUiAfterPurchase.
            if (requestParams == SyncTrigger.RESTORE || requestParams == SyncTrigger.PURCHASE_IN_APP || requestParams == SyncTrigger.PURCHASE_SUBS || requestParams == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().processRequest(true, false, requestParams);
            } else {
                updateUiAfterPurchase(requestParams);
            }
        } else {
            // The local path recomputes the selection from flag and displayPlanMode, then re-seeds
            // the cached comparison ids that refreshPlanState uses to match owned cards.
            updateSelectedPlan(flag);
            pendingPlanId = updatePlanSelection(displayPlanMode);
            monthlyPriceText = activeMonthlyPurchaseId;
            grantedSku = activeSixMonthlyPurchaseId;
            lifetimePriceText = activeTwelveMonthlyPurchaseId;
            lastPurchasedPlanId = monthlyProductId;
            // The restore message is shown only for RESTORE requests; purchases that end here show
            // no message.
            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, nothingToRestoreMessage);
            }
            hasPremiumSubs = false;
            // Prices are resolved before row visibility is updated and the selection is displayed,
            // so those steps see the refreshed amounts.
            resolvePriceAmount();
            updateRowVisibility();
            displayPurchaseSelection("userHasNotPurchase() \n> ");
        }
    }

    /**
     * True only when str equals an element of inactiveMonthlyIds. An empty list gives false, and a
     * null str gives false because equals(null) is false.
     */
    public final boolean containsInListR(String str) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over lifetimePlanList; an empty list returns false without iterating.
     */
    public final boolean containsInListV(String str) {
        if (lifetimePlanList == null || lifetimePlanList.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) lifetimePlanList) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveSixMonthlyIds.
     */
    public final boolean containsInListS(String str) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveSixMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears no local state; only forwards to the shared BillingManager instance.
     */
    public final void resetBilling() {
        BillingManager.getInstance().resetState();
    }

    /**
     * Same membership test over basePlans.
     */
    public final boolean containsInListW(String str) {
        if (basePlans == null || basePlans.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) basePlans) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveTwelveMonthlyIds.
     */
    public final boolean containsInListT(String str) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) inactiveTwelveMonthlyIds) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over annualPlanList.
     */
    public final boolean containsInListX(String str) {
        if (annualPlanList == null || annualPlanList.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) annualPlanList) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test over inactiveWeeklyIds, read through a local reference. Elements must
     * be non-null strings, as in the other helpers.
     */
    public final boolean containsInListZ(String str) {
        ArrayList ids = inactiveWeeklyIds;
        Objects.toString(ids);
        if (ids == null || ids.size() == 0) {
            return false;
        }
        for (String iStr : (ArrayList<String>) ids) {
            if (iStr.equals(str)) {
                return true;
            }
        }
        return false;
    }
}
