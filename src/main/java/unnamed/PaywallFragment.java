/*
 * Paywall bottom sheet that holds the views, product ids and display strings of a subscription
 * screen, and reacts to billing callbacks through its PurchaseListener and LifecycleListener
 * methods. The stored purchase record is read from AppPreferences and decoded into a PurchaseInfo
 * each time it is needed. getFirstPurchasedSku, getStoredPurchaseToken and manageSubscription each
 * decode it afresh and fall back to empty results when decoding fails. isOfferExpired picks a plan
 * length by matching a product id against the id fields, so those fields must be filled before it
 * is called. When the billing flag changes, refreshHostOnProChange re-runs onResume on visible
 * fragments and known host activities, and showInstantOfferDialog forwards the analytics and
 * template fields to a follow-up offer sheet.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.JsonSyntaxException;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.JsonSyntaxException;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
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
import com.google.gson.JsonSyntaxException;
import android.graphics.Color;
import android.os.Build;
import androidx.fragment.app.DialogFragment;
import com.planner.journal.R;
import com.google.gson.Gson;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Toast;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Bundle key under which showInstantOfferDialog passes analyticsOrigin. The key text ends with
     * a space, so any reader of the bundle must use this exact constant rather than retyping the
     * key.
     */
    private static final String ARG_ANALYTICS_ORIGIN = "purchase_from ";
    private static final String ARG_ANALYTICS_SOURCE = "is_from";

    /**
     * Bundle keys for the template context forwarded to the offer sheet. Each one is written only
     * when its field is non-null and non-empty, so a reader must allow any of them to be absent.
     */
    private static final String TEMPLATE_CATEGORY_KEY = "category_name";
    private static final String TEMPLATE_ID_KEY = "template_id";
    private static final String TEMPLATE_NAME_KEY = "template_name";
    private static final String TEMPLATE_PRO_KEY = "is_pro";
    private static final String TEMPLATE_SEARCH_KEY = "search_text";
    private static final String TEMPLATE_TYPE_KEY = "template_type";
    public static int instanceCount = 0;
    public TextView consumeButton;
    public TextView purchaseFlowText;
    public LinearLayout cancelAnyTimeLayout;
    public TextView lifetimeTitle;
    public TextView monthlyPriceText;
    public BitmapPool loadingAnimator;
    public TextView monthlyPerMonthText;
    public TextView originalPriceText;
    public GradientDrawable planBackground;
    public RelativeLayout mainLayout;
    public TextView oldPriceText;
    public RelativeLayout oneMonthOfferLabelLayout;
    public TextView lifetimeOptionText;
    public View dividerView;
    public RelativeLayout featureLayoutTwo;
    public TextView secondaryText;
    public Activity baseActivity;
    public RelativeLayout featureLayoutThree;
    public TextView cancelText;
    public FragmentActivity hostActivity;
    public RelativeLayout featureLayoutFour;
    public TextView featureTextTwo;
    public DeviceInfo deviceInfo;
    public RelativeLayout bannerLayout;
    public View closeButtonView;
    public DecimalFormat priceFormat;
    public String analyticsEvent = "";
    public RelativeLayout footerLayout;
    public TextView checkLabelThree;
    public LinearLayout firstPlanLayout;
    public LinearLayout footerContainer;
    public boolean cameFromHomeScreen;
    public LinearLayout headerContainer;
    public LinearLayout optionLayoutOne;
    public LinearLayout optionLayoutThree;
    public TextView checkLabelFour;
    public TextView discountText2;
    public TextView monthlySubPrice;
    public TextView discountLabel;
    public TextView countdownText;
    public TextView discountText;
    public TextView monthlyOptionText;
    public boolean isRestoreClicked;
    public TextView badgeTextView;
    public boolean hasCheckedSubscription;
    public TextView lifetimeTaglineText;
    /**
     * Handed to the offer sheet as its closeListener in showInstantOfferDialog. The separate
     * notifier field is not used there.
     */
    public DialogTarget listener;
    public TextView offerBadgeText;
    public DialogTarget notifier;
    public TextView privacyText;
    public CardView planCard;
    public ScrollView scrollView;
    public TextView offerTimerUnit;
    public ShapeableImageView heroImage;
    public TextView extraText;
    public ImageView checkIconOne;
    public MaterialCardView cardContainer;
    public TextView consentText;
    public ImageView checkIconTwo;
    public ImageView closeIcon;
    public TextView attentionText;
    public ImageView checkIconThree;
    public TextView featureTextOne;
    public LinearLayout oneMonthLabelOfferLayout;
    public TextView termsText;
    public TextView yearlyPriceText;
    public LinearLayout featureContainerThree;
    public TextView discountTextView;
    public TextView dateText;
    public LinearLayout featureContainerFour;
    public TextView countryTextTwo;
    public TextView featureTextThree;
    public LinearLayout bottomBar;
    public TextView offerBadgeThree;
    public TextView offerBadgeFour;
    public TextView faqText;
    public TextView countryName3Text;
    public TextView legalText2;
    public TextView benefitTwoText;
    public TextView comboBadgeText;
    public TextView freeTrialDetailsText;
    public RelativeLayout otherPlanLayout;
    public TextView legalText;
    public RelativeLayout bottomBarLayout;
    public TextView secondaryPriceText;
    public LinearLayout ctaContainer;
    public TextView termsTextTwo;
    public LinearLayout monthlyOptionLayout;
    public TextView freeTrialDetailText;
    public TextView extraPlanText;
    public TextView checkLabelOne;
    public TextView badgeText;
    public RelativeLayout closeLayout;
    public TextView benefitOneText;
    public TextView attentionText2;
    public TextView checkLabelTwo;
    public RelativeLayout footerLayoutOne;
    public TextView discountText3;
    public Handler clickHandler;
    public TextView featureTextFour;
    public CardView elevatedCard;
    public RelativeLayout footerLayout2;
    public FilePicker permissionConfig;
    public TextView checkLabelFive;
    public CardView oneWeekCard;
    public RelativeLayout oneYearOfferLabelLayout;
    public DelayedTask3 delayedTask;
    public CardView oneMonthCard;
    public RelativeLayout consumeLayout;
    public TextView discountText5;
    public Handler mainHandler;
    public CardView sixMonthCard;
    public RelativeLayout lifetimePurchasedLayout;
    public CardView twelveMonthCard;
    public TextView extraText2;
    public int pendingRequestCode;
    public LottieAnimationView animationView;
    public TextView fastTrackPriceText;
    public LinearLayout ctaRow;
    public TextView monthlyOptionLabel;
    public TextView footerText;
    public LinearLayout twelveMonthOfferLayout;
    public TextView contactText;
    public TextView countdownUnitText;
    public LinearLayout lifetimeOptionLayout;
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    public String activePlanId = "";
    public String defaultPlanId = "";
    public String weeklyProductId = "";
    /**
     * Monthly id variants checked by isOfferExpired, where any of the five gives a one-month
     * period. The ids start empty, and isOfferExpired returns early on an empty productId, so an
     * unset field never matches a real id.
     */
    public String monthlyProductId = "";
    /**
     * Half-yearly variants that map to a six-month period in isOfferExpired.
     */
    public String halfYearlyProductId = "";
    /**
     * Yearly variants that map to a one-year period in isOfferExpired.
     */
    public String yearlyProductId = "";
    public String dailyPlanId = "";
    public String dailyOfferPlanId = "";
    public String festivalOfferPlanId = "";
    public String consumeItemProductId = "";
    public String activeAdFreePurchaseId = "";
    /**
     * The second weekly variant shares the one-week branch with weeklyProductId in isOfferExpired.
     */
    public String weeklyProductId2 = "";
    public String monthlyProductId2 = "";
    public String halfYearlyProductId2 = "";
    public String yearlyProductId2 = "";
    public String monthlyProductId3 = "";
    public String halfYearlyProductId3 = "";
    public String yearlyProductId3 = "";
    public String monthlyProductId4 = "";
    public String halfYearlyProductId4 = "";
    public String yearlyProductId4 = "";
    public String monthlyProductId5 = "";
    public String halfYearlyProductId5 = "";
    public String yearlyProductId5 = "";
    public final ArrayList planList = new ArrayList<>();
    public final ArrayList priceList = new ArrayList<>();
    public final ArrayList productIdList = new ArrayList<>();
    public final ArrayList offerList = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList titleList = new ArrayList<>();
    public final ArrayList discountList = new ArrayList<>();
    public final ArrayList periodList = new ArrayList<>();
    public String fastTrackOfferBadgeText = "";
    public String fastTrackEndOfferBadgeText = "";
    public String standardDiscountText = "";
    public String offerLabelShowImage = "";
    public String nothingToRestoreMessage = "";
    public String selectedProductId = "";
    public String monthlyPriceLabel = "";
    public String productIdPlanTen = "";
    /**
     * manageSubscription starts a new purchase only when selectedProductId equals this value. The
     * equals test is case-sensitive, and two empty strings also count as equal.
     */
    public String lastCheckedSku = "";
    public String offerBadgeTextTwo = "";
    public String lifetimeTagLine = "";
    public String offerBadgeTwo = "";
    public TextView offerBadgeTwoView;
    public String regularYearlyPrice = "";
    /**
     * Cleared by manageSubscription just before the subscriptions page opens for an auto-renewing
     * purchase.
     */
    public boolean awaitingPurchaseResult = false;
    public boolean isExpanded = true;
    public String monthlyPriceFormat = "";
    public String activeWeeklyPurchaseId = "";
    public String monthlyPlanNameString = "";
    public String discountFormat = "";
    public String featuredPlanString = "";
    public String nothingToRestoreMessageValue = "";
    public String lifetimeOfferTagLine = "";
    public String priceTagLifetime = "";
    public String attentionTextPlanName = "";
    public String planTypeSetting = "";
    public String activeOfferBgColor = "";
    public String currentSkuId = "";
    public String activeOfferTextColor = "";
    public String purchaseScreen = "";
    public String offersMonthlyPurchaseId = "";
    public String activeStatusText = "";
    public String activeOfferBorderColor = "";
    public String offerPrice = "";
    public String activeSelectionBorderColor = "";
    public String activeSubscriptionProductId = "";
    public String extraPlanPrice = "";
    public String trialYearlyPrice = "";
    public String offerTitle = "";
    public String freeTrialActiveTwelveMonthlyPurchaseId = "";
    public String couponCode = "";
    public String buttonText = "";
    public String lastEventName = "";
    public String bannerCta = "";
    public String couponCode2 = "";
    public String fastTrackText = "";
    public String couponCode3 = "";
    public String lastSource = "";
    public String couponType = "";
    public boolean clickEnabled = true;
    public int clickDelay = 0;
    public long lastClickTime = 0L;
    public String fastTrackTextColor = "";
    /**
     * Last seen billing-supported flag. refreshHostOnProChange compares against it, so the host
     * refresh runs once per change rather than on every call.
     */
    public boolean isPremiumUser = false;
    public String analyticsSource = "";
    public String disclosureText = "";
    public String analyticsOrigin = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String proFlag = "";
    public String templateType = "";
    public String userSearchText = "";
    public boolean isOfferCustomActive = false;
    /**
     * Set by markFromSourceIfSet and never reset by it, so it stays true once any source has been
     * seen.
     */
    public boolean hasLaunchSource = false;
    public int lastSelectedPosition = -1;
    public PaywallState paywallState = new PaywallState();
    public String metaTwelveMonthlyPurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String lifetimeActiveStatusText = "";
    public String proYearlyDisplay = "";
    public String planNameOne = "";
    public String couponCode4 = "";
    public String price = "";
    public String fastTrackPriceTextColor = "";
    public String fastTrackButtonText = "";
    public String allowMonitor = "";
    public String googleOfferId = "";
    public String priceFormatPattern = "";
    public String billingError = "";
    public String sixMonthPurchaseId = "";
    public String freeTrialLabel = "";
    public String monthsPlanName = "";
    public String introductoryScreenText = "";
    public String lastPurchasedSku = "";
    public boolean isPriceVisible = false;
    public boolean clickPending = false;
    public boolean isOfferVisible = false;
    /**
     * Set to true at the very start of manageSubscription, before the alive check, so it changes
     * even when that method returns early.
     */
    public boolean forceShowOffer = false;

    /* Opens the url in a custom tab, preferring the Play Store app for Play links and Chrome otherwise. */
    public static void openCustomTab(Activity context, String url) {
        // Nothing happens when the activity is no longer alive, and the caller gets no sign that
        // the url was not opened.
        if (ContextUtils.isContextAlive(context)) {
            xs0 builder = new xs0();

            builder.b();
            builder.c();

            // The alpha byte is forced to full so the toolbar colour is opaque even if the
            // resource colour has transparency. For example, 0x00336699 becomes 0xFF336699.
            int color = vl0.getColor(context, com.planner.journal.R.color.colorStart) | 0xFF000000;

            Bundle extras = new Bundle();
            // The colour travels under the standard custom-tabs toolbar-colour extra key.
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);

            builder.d = extras;

            ys0 custom = builder.a();

            // Setting a package on this intent before launch decides which app handles the url.
            Intent intent = custom.a;
            Uri uri = Uri.parse(url);
            Objects.toString(uri);

            // Both http and https Play links go to the Play Store app, but only when that package
            // is installed and enabled. Otherwise control falls through to the Chrome check, and
            // Play links may end up in Chrome too.
            if ((url.startsWith("http://play.google.com/")
                    || url.startsWith("https://play.google.com/")) &&
                    ContextUtils.isPackageEnabled(context.getPackageManager(), "com.android.vending")) {

                intent.setPackage("com.android.vending");
                custom.a(context, uri);
                return;
            }

            if (ContextUtils.isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                custom.a(context, uri);
                return;
            }

            // With neither preferred package available, no package is set, so the system chooses
            // the handler.
            custom.a(context, uri);
        }
    }

    /**
     * Returns the first non-empty product id among the stored purchases. The result is an empty
     * string when billing is not supported, nothing is stored, offline mode is on, or decoding
     * fails.
     */
    public static String getFirstPurchasedSku() {
        String firstActiveSku = "";
        if (AppPreferences.getInstance().isBillingSupported()
                && AppPreferences.getInstance().getPurchasedDetail() != null &&
                !CalendarUtils2.isOfflineMode()) {
            // A decoding failure of any kind is only logged. purchaseInfo then stays null and the
            // method returns the empty default.
            PurchaseInfo purchaseInfo = null;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException jEx) {
                jEx.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (purchaseInfo != null) {
                // When countSkus reports zero, the iterator is never requested.
                if (CalendarUtils2.countSkus(purchaseInfo) > 0) {
                    Iterator iterator = BundleUtils2.getPurchasedSkus(purchaseInfo);
                    // The loop stops at the first non-empty sku and skips null or empty entries.
                    // For example, entries "", "a", "b" give "a".
                    while (iterator.hasNext()) {
                        String sku = (String) iterator.next();
                        if (sku != null && sku.length() > 0) {
                            firstActiveSku = sku;
                            break;
                        }
                    }
                }
            }
        }
        return firstActiveSku;
    }

    /**
     * Uses the same guards and the same decoding as getFirstPurchasedSku. An empty string means no
     * token: a guard failed, decoding failed, or the stored token is null or empty.
     */
    public static String getStoredPurchaseToken() {
        if (AppPreferences.getInstance().isBillingSupported()
                && AppPreferences.getInstance().getPurchasedDetail() != null &&
                !CalendarUtils2.isOfflineMode()) {
            PurchaseInfo purchaseInfo = null;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException jEx) {
                jEx.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Both the null check and the empty check are needed, so that a present but blank
            // token also gives the empty result.
            if (purchaseInfo != null && purchaseInfo.getPurchaseToken() != null && !purchaseInfo.getPurchaseToken().isEmpty()) {
                return purchaseInfo.getPurchaseToken();
            }
        }
        return "";
    }

    /**
     * Depth-first walk that adds each visible fragment before its children. Only children of
     * visible fragments are visited, so a hidden parent hides its whole subtree. Results
     * accumulate in the caller's list, and any throwable ends the walk early but keeps what was
     * already added.
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> visibleFragments) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                Fragment fragment;
                for (int i = 0; i < fragments.size(); i++) {
                    fragment = fragments.get(i);
                    // Null entries and invisible fragments are skipped without descending into
                    // them.
                    if (fragment != null && fragment.isVisible()) {
                        visibleFragments.add(fragment);
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();

                        if (fragmentManager != null) {
                            // Recursion goes through the child fragment manager, so the depth is
                            // bounded only by how deeply the fragments are nested.
                            collectVisibleFragments(fragmentManager.getFragments(), visibleFragments);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the time is 0, when the id is null or empty, or when the id matches no
     * known plan. The time is a boxed Long compared against 0L, so a null time unboxes and throws.
     * Otherwise the first matching check picks a period of one month, six months, one year or one
     * week, and the result is the negation of BundleUtils2.isDateBefore for that period.
     */
    public final Boolean isOfferExpired(String productId, Long originalRegisteredTime) {
        if (originalRegisteredTime == 0L || productId == null || productId.equals(""))
            return false;
        // The current moment is captured once, so every branch compares against the same instant.
        Date originalRegisteredDate = new Date(originalRegisteredTime);
        Date currentDate = new Date();
        // The formatter is used only by the isDateBefore calls. The explicit weekly branch
        // computes its own result without it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar originalRegisteredCalendar = Calendar.getInstance();
        originalRegisteredCalendar.setTime(originalRegisteredDate);

        if (productId.equals(monthlyProductId) || productId.equals(monthlyProductId2) || productId.equals(monthlyProductId3) || productId.equals(monthlyProductId4) || productId.equals(monthlyProductId5))
            /*Monthly product ids expire one month after the original registered time*/
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (productId.equals(halfYearlyProductId) || productId.equals(halfYearlyProductId2) || productId.equals(halfYearlyProductId3) || productId.equals(halfYearlyProductId4) || productId.equals(halfYearlyProductId5))
            /*Half year product ids expire six months after the original registered time*/
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (productId.equals(yearlyProductId) || productId.equals(yearlyProductId2) || productId.equals(yearlyProductId3) || productId.equals(yearlyProductId4) || productId.equals(yearlyProductId5))
            /*Yearly product ids expire one year after the original registered time*/
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
        // For the two explicit weekly ids, the calendar is shifted one week forward in place and
        // compared directly with the current date, instead of going through isDateBefore.
        if (productId.equals(weeklyProductId) || productId.equals(weeklyProductId2)) {
            /*Weekly product ids expire one week after the original registered time*/
            originalRegisteredCalendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !originalRegisteredCalendar.getTime().before(currentDate);
        }
        // Ids not held in the fields fall back to the plan-type tests in yearly, monthly,
        // half-yearly, weekly order. An id that passes several tests gets the period of the first
        // one.
        if (isYearlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
        if (isMonthlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (isHalfYearlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (isWeeklyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);

        // The isOther tests are consulted only after every primary field match and type test has
        // failed.
        if (isOtherYearlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
        if (isOtherMonthlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (isOtherHalfYearlyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (isOtherWeeklyPlan(productId))
            return !BundleUtils2.isExpired(originalRegisteredCalendar, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);
        // Unknown ids count as not expired.
        return false;
    }

    /**
     * Decodes the stored purchase again and compares its first non-empty product id with
     * getSelectedPlanKey(). On a match, BillingManager opens the Play subscriptions page for that
     * sku and this app's package. With no match, or no stored purchase, a new purchase starts only
     * when selectedProductId equals lastCheckedSku; otherwise the call does nothing.
     */
    public final void manageSubscription() {
        forceShowOffer = true;
        if (!ContextUtils.isContextAlive(baseActivity) || !isAdded()) return;
        PurchaseInfo purchaseInfo = null;
        try {
            // Unlike getFirstPurchasedSku, no billing-supported or offline check runs first. A
            // failed decode is logged and handled the same way as having no stored purchase.
            purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
        } catch (JsonSyntaxException jEx) {
            jEx.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (purchaseInfo != null) {
            String firstActiveSku = "";
            // Iterates getProductIds directly, but applies the same rule as getFirstPurchasedSku:
            // the first non-empty id wins.
            if (CalendarUtils2.countSkus(purchaseInfo) > 0) {
                for (String sku : purchaseInfo.getProductIds()) {
                    if (sku != null && sku.length() > 0) {
                        firstActiveSku = sku;
                        break;
                    }
                }
            }
            // The emptiness check keeps an empty selected key from being treated as a match when
            // no stored sku was found.
            if (!firstActiveSku.isEmpty() && getSelectedPlanKey().equals(firstActiveSku)) {
                // The alive and attached checks are repeated because the selected key is read
                // again for the link. Both branches build the same url from the selected key and
                // the package name, and only the auto-renewing branch clears
                // awaitingPurchaseResult.
                if (purchaseInfo.isAutoRenewing() && ContextUtils.isContextAlive(baseActivity) && isAdded()) {
                    awaitingPurchaseResult = false;

                    BillingManager.getInstance().openStoreLink(baseActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanKey() + "&package=" + baseActivity.getPackageName()));
                } else if (ContextUtils.isContextAlive(baseActivity) && isAdded()) {
                    BillingManager.getInstance().openStoreLink(baseActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanKey() + "&package=" + baseActivity.getPackageName()));
                }
            } else {
                // A mismatched stored sku falls back to the same purchase rule as having no stored
                // purchase.
                if (selectedProductId.equals(lastCheckedSku))/*Ask for Subscription*/ {
                    startSubscriptionPurchase(getSelectedPlanKey());
                }
            }
        } else {
            if (selectedProductId.equals(lastCheckedSku))/*Ask for Subscription*/ {
                startSubscriptionPurchase(getSelectedPlanKey());

            }
        }
    }

    /**
     * The BitmapPool is created lazily on first use with baseActivity and 10, then reused for later
     * images. The call is ignored when the activity is gone, the fragment is detached or the view
     * is null.
     */
    public final void animateImageView(ImageView imageView, int lottieAnimation) {
        if (ContextUtils.isActivityAlive(baseActivity) && isAdded() && imageView != null) {
            if (loadingAnimator == null) {
                loadingAnimator = new BitmapPool(baseActivity, 10);
            }
            loadingAnimator.loadResource(imageView, lottieAnimation);
        }
    }

    /**
     * Billing callback that passes the loaded product details unchanged to setUiAfterValidation2.
     */
    @Override
    public final void onDetailsLoaded(SyncTrigger details) {
        setUiAfterValidation2(details);
    }

    /**
     * Only ever sets hasLaunchSource to true. A null or empty analyticsSource leaves its earlier
     * value in place.
     */
    public final void markFromSourceIfSet() {
        if (analyticsSource != null && !analyticsSource.isEmpty()) {
            hasLaunchSource = true;
        }
    }

    /**
     * Logs a non-empty message under the free-trial screen tag, then posts
     * ProductDetailsErrorTask, built from this fragment, the details and 1, to the UI thread. The
     * two steps are guarded separately, so an empty message still reaches the UI task, and a
     * detached fragment still gets the log.
     */
    @Override
    public final void renamePage(String message, SyncTrigger details) {
        if (message != null && !message.isEmpty()) {
            // The suffix marks which callback produced the entry. For example, "timeout" becomes
            // "timeout> onProductDetailsFailed() " followed by a newline.
            String prefixLog = message.concat("> onProductDetailsFailed() \n");
            ContextUtils.logBillingState(baseActivity, "PURCHASE_FREE_TRIAL_SCREEN", prefixLog);
        }

        if (ContextUtils.isContextAlive(baseActivity) && isAdded())
            baseActivity.runOnUiThread(new ProductDetailsErrorTask(this, details, 1));
    }

    /**
     * Refreshes the host screens only when the stored billing flag differs from isPremiumUser. The
     * new value is recorded first, so repeated calls without a change do nothing.
     */
    public final void refreshHostOnProChange() {
        if (isPremiumUser != AppPreferences.getInstance().isBillingSupported()) {
            isPremiumUser = AppPreferences.getInstance().isBillingSupported();
            // Fragments are gathered only while the host is alive and this fragment is attached.
            // Otherwise the list stays empty and only the activity checks below can run.
            ArrayList<Fragment> visibleFragments = new ArrayList<>();
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), visibleFragments);
                }
            }

            // Every collected fragment, including nested ones, gets onResume called directly,
            // parents before children in the order the walk added them.
            for (Fragment fragment : visibleFragments) {
                if (fragment != null) {
                    fragment.getTag();
                    //Call this code for updating fragment UI using onResume method.
                    fragment.onResume();
                }
            }

            // Host activities of the listed types are also resumed so that their own screens
            // redraw. Any other host type is left alone. The checks are separate ifs rather than
            // an else chain.
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                if (hostActivity instanceof PW_BusinessCardMainActivity) {
                    PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) hostActivity;
                    mainActivity.onResume();
                }
                if (hostActivity instanceof PW_EditActivity) {
                    PW_EditActivity activity = (PW_EditActivity) hostActivity;
                    activity.onResume();
                }
                if (hostActivity instanceof PW_YourPlannerEditActivity) {
                    PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) hostActivity;
                    activity.onResume();
                }
                if (hostActivity instanceof PW_EditorActivity) {
                    PW_EditorActivity activity = (PW_EditorActivity) hostActivity;
                    activity.onResume();
                }
                if (hostActivity instanceof PW_StickerActivityPortrait) {
                    PW_StickerActivityPortrait activity = (PW_StickerActivityPortrait) hostActivity;
                    activity.onResume();
                }
                if (hostActivity instanceof PW_FolderEditActivity) {
                    PW_FolderEditActivity activity = (PW_FolderEditActivity) hostActivity;
                    activity.onResume();
                }
                if (hostActivity instanceof PW_MarketplaceViewActivity) {
                    PW_MarketplaceViewActivity activity = (PW_MarketplaceViewActivity) hostActivity;
                    activity.onResume();
                }
            }
        }
    }

    /**
     * Builds an argument bundle from the non-empty analytics and template fields plus the current
     * design count. It then shows a PurchaseOfferFragment with those arguments and this fragment's
     * listener. Any throwable on the way is logged and swallowed, so a failure shows nothing and
     * reports nothing to the caller.
     */
    public final void showInstantOfferDialog() {
        try {
            FragmentActivity activity = getActivity();
            // getActivity() is used rather than hostActivity, so the sheet opens only while this
            // fragment is attached to a live activity.
            if (activity != null && ContextUtils.isContextAlive(activity)) {
                Bundle args = new Bundle();

                if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) {
                    args.putString(ARG_ANALYTICS_ORIGIN, analyticsOrigin);
                }
                if (analyticsSource != null && !analyticsSource.isEmpty()) {
                    args.putString(ARG_ANALYTICS_SOURCE, analyticsSource);
                }

                if (templateId != null && !templateId.isEmpty()) {
                    args.putString(TEMPLATE_ID_KEY, templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    args.putString(TEMPLATE_NAME_KEY, templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    args.putString(TEMPLATE_CATEGORY_KEY, categoryName);
                }
                if (proFlag != null && !proFlag.isEmpty()) {
                    args.putString(TEMPLATE_PRO_KEY, proFlag);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    args.putString(TEMPLATE_TYPE_KEY, templateType);
                }
                if (userSearchText != null && !userSearchText.isEmpty()) {
                    args.putString(TEMPLATE_SEARCH_KEY, userSearchText);
                }

                // design_count is written every time, as the string form of the count. For
                // example, a count of 12 becomes "12".
                args.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                // The offer sheet is set to be cancelable, and its arguments are handed over
                // before show is called.
                PurchaseOfferFragment instantOffer = PurchaseOfferFragment.newInstance(activity);
                instantOffer.setCancelable(true);
                instantOffer.restoreAnalyticsArgs(args);
                instantOffer.closeListener = listener;
                // The sheet is shown through the parent fragment manager under a fixed tag, and
                // setStyle is applied after show has been called.
                instantOffer.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                instantOffer.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * Runs a bottom-sheet paywall that styles its plan cards from a remote colour config, launches
     * Play Billing purchases and reacts to billing callbacks. loadPlanConfig or resetPlanConfig copy
     * colours and the plan-count setting from paywallConfig into String fields. applyFestivalHighlight
     * and applyPlanSelectionStyle then read those fields to style the card for selectedPlanIndex.
     * refreshPurchaseSnapshot pulls product ids from BillingManager, and purchaseOneTimePlan reads
     * activePlanId from it. The purchase methods set awaitingPurchaseResult before launching, and
     * onBillingEvent clears it again. showScholarshipOffer decides from the analytics source and
     * origin whether to show an instant-offer dialog, or to let pendingCallback continue.
     */
    /**
     * Both billing callbacks shown here, onBillingEvent and onProductDetailsLoaded, are overrides. All
     * state is held in public mutable fields that the helper methods and callbacks read and write
     * directly, so the order in which fields are filled matters.
     */
    public LinearLayout benefitsContainer;
    public RelativeLayout deliveryInfoLayout;
    public RelativeLayout featureLayout;
    /**
     * Read by showScholarshipOffer. When set, it suppresses the offer on the pro-planner branch,
     * is told to proceed when no offer is shown, and becomes the dialog's dismissListener when one
     * is shown.
     */
    public DialogTarget pendingCallback;
    public ShapeableImageView shapeableImageView;
    public TextView countryTextOne;
    public LinearLayout footerContainerFour;
    public TextView limitedOfferText;
    public RelativeLayout mostPopularLayout;
    /**
     * Typed as DelayedTask3; nothing in the methods shown reads or writes it.
     */
    public DelayedTask3 analyticsTracker;
    public RelativeLayout lifetimePurchasedBanner;
    public RelativeLayout festivalBanner;
    public LinearLayout footerContainerTwo;
    /**
     * Passed to AppUtils2.buildErrorDetails as one part of every billing error message.
     */
    public String logTag = "PlanWiz";
    /**
     * This field and the product-id fields down to productIdPlanTen are compared in a fixed order
     * against the stored purchase's product id in onBillingEvent. They start empty, and a
     * non-empty stored id never equals an empty field, so unset fields never match.
     */
    public String activeAdsPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String currentProductId = "";
    public String halfYearPlanId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String festivalPlanKey = "";
    public String cachedProductId = "";
    /**
     * Raw ArrayLists that are final, so the reference is fixed while the contents can still
     * change.
     */
    public final ArrayList skuDetailsList = new ArrayList<>();
    public String monthlyProductIdValue = "";
    public String lifetimeProductId = "";
    public String consumableProductId = "";
    /**
     * Holds true by default; none of the shown methods read or change it.
     */
    public boolean showCloseButton = true;
    public String launchSource = "";
    public String billingCycleLabel = "";
    public String priceLabelMonthly = "";
    public String priceLabelYearly = "";
    public String inventoryQueryFailedMessage = "";
    public String pendingDeviceId = "";
    public String interimDateText = "";
    public String searchText = "";
    /**
     * Created eagerly, so the null checks in loadPlanConfig and resetPlanConfig only matter if the
     * field is reassigned to null.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String borderDrawableName = "";
    /**
     * The selection border colour from the config. applyPlanSelectionStyle parses it with
     * Color.parseColor for card shadows, which throws on a string that is not a valid colour.
     */
    public String accentColor = "";
    public String accentColorHex2 = "";
    public String lifetimePlanBgColor = "";
    public String subsPlanBgColor = "";
    public String headerTextTwo = "";
    public String reminderText = "";
    public String planBigTextColor = "";
    public String accentColorHex = "";
    public String closeIconColor = "";
    public String analyticsName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";

    /**
     * Handles a billing failure or status report. RESTORE requests only show a toast. Otherwise
     * the operation number picks the text of the error report, and then the response code decides
     * among: silent return, a check against the stored purchase, treating the item as owned, a
     * toast, or only a crash report.
     */
    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int operation, SyncTrigger requestParams) {
        // Cleared before any branch so every return path, including the silent ones, ends the
        // waiting state.
        awaitingPurchaseResult = false;
        // A restore ends here, before any error text is built or reported.
        if (requestParams == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, monthlyPriceFormat);
            return;
        }

        String existingSku = "";
        String subMsg;
        String methodName;
        String errorDescription;

        // Operation 0 is the connection or purchase-launch path and 1 is the purchase query. Any
        // other value gives empty parts in the error report.
        switch (operation) {
            case 0:
                subMsg = "establishConnection ";
                methodName = "onPurchasesUpdated()";
                errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                subMsg = "queryPurchasesAsync ";
                methodName = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
                break;
            default:
                subMsg = "";
                methodName = "";
                errorDescription = "";
                break;
        }

        // Built before the code checks so that code 3 and the unlisted codes can both record the
        // same text as an exception.
        String fullMessage = AppUtils2.buildErrorDetails("InAppBilling", subMsg, methodName, errorDescription, responseCode, logTag, debugMessage);

        // Play Billing response codes: 1 user canceled, 3 billing unavailable, 7 item already owned.
        if (responseCode == 1) {
            // User cancel: no toast, no report and no purchase-result call.
            return;
        }
        if (responseCode == 3) {
            CrashlyticsLogger.getInstance();
            CrashlyticsLogger.getInstance().recordException(new Exception(fullMessage));
            // When billing is marked unsupported, code 3 only records the report and returns.
            if (AppPreferences.getInstance().isBillingSupported()) {
                // Needs both a stored purchase JSON and shouldSkipStoredPurchase() to be false.
                // Otherwise the else branch reports a failed result at once.
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.shouldSkipStoredPurchase()) {
                    PurchaseInfo pi = null;
                    // A parse failure of either kind is printed and leaves pi null, which then
                    // takes the empty-sku path below.
                    try {
                        Gson gson = JsonUtils.getGson();
                        String json = AppPreferences.getInstance().getPurchasedDetail();
                        pi = gson.fromJson(json, PurchaseInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    // Takes the first product id that is non-null and non-empty. For example, ids
                    // [null, "", "yearly"] give existingSku "yearly", and an all-empty list leaves
                    // it "".
                    if (pi != null && GsonProvider.countProducts(pi) > 0) {
                        for (String sku : pi.getProductIds()) {
                            if (sku != null && sku.length() > 0) {
                                existingSku = sku;
                                break;
                            }
                        }
                    }

                    // Stays 0 when pi is null or holds no purchase time, and 0 counts as missing
                    // in the next check.
                    long purchaseTime = 0L;
                    if (pi != null && pi.getPurchaseTime() != 0L) {
                        purchaseTime = pi.getPurchaseTime();
                    }

                    // Without both a product id and a purchase time there is nothing to check, so
                    // a failed purchase result is reported directly.
                    if (existingSku.isEmpty() || purchaseTime == 0L) {
                        handlePurchaseResult(false, requestParams);
                    } else {
                        // The first field equal to existingSku wins. Its id and the stored
                        // purchase time go to isOfferExpired, and a failed result is reported only
                        // when that returns false. If no branch matches, or the offer has expired,
                        // no result call is made at all.
                        if (activeMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (currentProductId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(currentProductId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeSixMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeSixMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (lastEventName.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(lastEventName, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeTwelveMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeTwelveMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (freeTrialActiveTwelveMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(freeTrialActiveTwelveMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (halfYearPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(halfYearPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (offersMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(offersMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (dailyOfferPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(dailyOfferPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (offersSixMonthlyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(offersSixMonthlyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (festivalOfferPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(festivalOfferPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (dailyPlanId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(dailyPlanId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (festivalPlanKey.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(festivalPlanKey, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (cachedProductId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(cachedProductId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (lastSource.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(lastSource, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (productIdPlanTen.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(productIdPlanTen, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (activeWeeklyPurchaseId.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(activeWeeklyPurchaseId, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (planNameOne.equals(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(planNameOne, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasOwnedProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasActiveSubscription(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasTrialProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasExpiredProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasPendingProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasPurchasedProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasCancelledProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        } else if (hasRestorableProduct(existingSku)) {
                            Long expiryTime = pi.getPurchaseTime();
                            if (!isOfferExpired(existingSku, expiryTime)) {
                                handlePurchaseResult(false, requestParams);
                            }
                        }
                    }
                } else {
                    // Reached when there is no stored purchase or it is set to be skipped: the
                    // failure is reported without checking expiry.
                    handlePurchaseResult(false, requestParams);
                }
            }
            // Code 3 always stops here, whether or not a result was reported.
            return;
        }
        if (responseCode == 7) {
            // Already owned: the result callback gets a null purchase together with
            // isCurrentPlanDefault(), instead of an error toast.
            onPurchaseResult(null, isCurrentPlanDefault(), requestParams);
            return;
        }
        // Codes -2, -1, 2, 4, 8 and 12 are shown to the user; any other code is only reported.
        if (responseCode != -2 && responseCode != -1 && responseCode != 2 && responseCode != 4
                && responseCode != 8 && responseCode != 12) {
            CrashlyticsLogger.getInstance();
            CrashlyticsLogger.getInstance().recordException(new Exception(fullMessage));
            return;
        }
        // The toast text is the billing debug message itself, not the built report.
        Logger2.showToast(hostActivity, debugMessage);
    }

    /**
     * Decides whether to show the student offer dialog. A source of "editor_save", the pro-planner
     * sources from listed tabs (or a header click from template preview), and "header" sources
     * each follow their own remote switch, falling back to forceShowOffer. When no offer is shown,
     * pendingCallback proceeds. Non-students, or users without questionnaire data, go to
     * showInstantOfferDialog instead.
     */
    public final void showScholarshipOffer() {
        boolean shouldShow;
        // True only for the "app_startup" source while isShowOffersAppStart() returns true; in
        // that case nothing is shown, even with forceShowOffer.
        boolean isAppStartBlocked =
                "app_startup".equals(analyticsSource) && PlannerHost.getInstance().isShowOffersAppStart();

        if (!isAppStartBlocked && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(analyticsSource)) {
                if (!ApiConstants.editorSaveOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else if ((("pro_planner".equals(analyticsSource) || "pro_page".equals(analyticsSource))
                    && ("planners_tab".equals(analyticsOrigin) || "templates_tab".equals(analyticsOrigin)
                    || "new_page".equals(analyticsOrigin) || "favourite".equals(analyticsOrigin)))
                    || ("template_preview".equals(analyticsOrigin) && "header".equals(analyticsSource))) {
                // A waiting callback turns the offer off on this branch even when the remote
                // switch is on, so the caller continues straight away.
                if (pendingCallback != null) {
                    shouldShow = false;
                } else if (!ApiConstants.proPlannerOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else if ("header".equals(analyticsSource) || "Editor_header".equals(analyticsSource)) {
                if (!ApiConstants.headerOfferEnabled) {
                    shouldShow = forceShowOffer;
                } else {
                    shouldShow = true;
                }
            } else {
                // Sources that match no rule show the offer only when forceShowOffer is set.
                shouldShow = forceShowOffer;
            }
        } else {
            // Offers globally off, or blocked at app start: forceShowOffer is not consulted.
            shouldShow = false;
        }

        if (!shouldShow) {
            // Lets the caller go on with its flow when no offer is shown; a null callback makes
            // this a plain return.
            if (pendingCallback != null) pendingCallback.proceed();
            return;
        }
        final String raw = AppPreferences.getInstance().getOnboardingQuestionnaire();
        // Without stored questionnaire JSON the role cannot be checked, so the instant-offer path
        // is used.
        if (raw == null || raw.isEmpty()) {
            showInstantOfferDialog();
            return;
        }
        UserQuestionnaireRequest user = GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, raw);
        // The role passes through RoleMapper.getRoleName and trim, then is compared without case.
        // For example, " student " normalized and trimmed to "student" matches "Student".
        String role = RoleMapper.getRoleName(user.getUserRole()).trim();
        if (!role.equalsIgnoreCase("Student")) {
            showInstantOfferDialog();
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            // Returns without invoking pendingCallback when the activity is gone or no longer
            // alive.
            if (activity == null || !AppUtils2.isContextAlive(activity)) {
                return;
            }
            if (mainLayout != null) {
                // The negative top padding pulls the main layout up by 5 pixels while the dialog
                // is open.
                mainLayout.setPadding(0, -5, 0, 0);
            }
            // Only non-empty analytics and template values are added, so the dialog sees missing
            // keys rather than empty strings.
            Bundle args = new Bundle();
            if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) {
                args.putString("purchase_from ", analyticsOrigin);
            }
            if (analyticsSource != null && !analyticsSource.isEmpty()) {
                args.putString("is_from", analyticsSource);
            }
            if (templateId != null && !templateId.isEmpty()) {
                args.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                args.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                args.putString("category_name", categoryName);
            }
            if (proFlag != null && !proFlag.isEmpty()) {
                args.putString("is_pro", proFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }
            // Always added, turned into text by string concatenation.
            String designCount = "" + AppPreferences.getInstance().getFinalAllDesignCount();
            args.putString("design_count", designCount);

            OfferDialogFragment2 instantOfferDialog = OfferDialogFragment2.newInstance(activity);
            instantOfferDialog.setAnalyticsArguments(args);
            instantOfferDialog.setCancelable(true);
            // The same callback object that would otherwise be told to proceed is handed to the
            // dialog to call when it is dismissed.
            instantOfferDialog.dismissCallback = pendingCallback == null ? null : pendingCallback::onDismissed;
            instantOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
            instantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Product details may arrive off the main thread, so the list and request are posted to the UI
     * thread. They are dropped if the host activity is no longer alive or the fragment is
     * detached.
     */
    @Override
    public final void queryPages(List list, SyncTrigger requestParams) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new UiDispatchTask(this, list, requestParams, 9, false));
        }
    }

    /**
     * Launches an "inapp" purchase of activePlanId, so refreshPurchaseSnapshot must have filled
     * that field; an empty id is passed through unchanged. A stored purchase token from
     * getStoredPurchaseToken goes along with it.
     */
    public final void purchaseOneTimePlan() {
        markFromSourceIfSet();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }
        String purchaseToken = getStoredPurchaseToken();
        // Set before the launch so that a failure callback arriving from the launch finds the flag
        // to clear.
        awaitingPurchaseResult = true;
        BillingManager.getInstance().launchPurchase(hostActivity, "inapp", activePlanId, purchaseToken,
                SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_FREE_TRIAL_SCREEN");
    }

    /**
     * Launches a subscription purchase of productId. When getCurrentPurchaseId() returns a
     * non-empty id, the offer launch is used and that id is passed along with the stored token.
     * Otherwise the plain subscription launch is used.
     */
    public final void purchaseSubscription(String productId) {
        markFromSourceIfSet();
        String currentPurchaseId = getCurrentPurchaseId();
        String purchaseToken = getStoredPurchaseToken();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }
        if (!currentPurchaseId.isEmpty()) {
            awaitingPurchaseResult = true;
            BillingManager.getInstance().launchOfferPurchase(hostActivity, "subs", productId, currentPurchaseId, purchaseToken,
                    SyncTrigger.PURCHASE_SUBS, PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
            return;
        }
        awaitingPurchaseResult = true;
        BillingManager.getInstance().launchPurchase(hostActivity, "subs", productId, purchaseToken,
                SyncTrigger.PURCHASE_SUBS, PlanType.OFFER_PLAN, "PURCHASE_FREE_TRIAL_SCREEN");
    }

    /**
     * Shows the loading state and hides layouts, then highlights the card for selectedPlanIndex.
     * It applies a 1.5-width border in activeSelectionBorderColor, shows that plan's banner,
     * raises the card to elevation 5 and, on API 28 or higher, tints its shadows. Missing views
     * end the method early. An empty colour only skips the final shadow step, which has the same
     * effect as breaking out.
     */
    public final void applyFestivalHighlight() {
        showLoadingState();
        hideLayouts();
        switch (selectedPlanIndex) {
            case 1:
                // Unlike the other cases, plan 1 skips its styling with a guard rather than
                // returning, which leads to the same end.
                if (headerContainer != null && lifetimePurchasedBanner != null && countdownText != null) {
                    float borderStrokeWidth = 1.5f;
                    styleBorderDrawable(headerContainer, borderStrokeWidth, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    lifetimePurchasedBanner.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    if (oneMonthCard != null) {
                        float elevation = 5f;
                        oneMonthCard.setCardElevation(elevation);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                                return;
                            }
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // parse, and nothing here catches it.
                            int shadowColor = Color.parseColor(activeSelectionBorderColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 2:
                if (footerContainerTwo == null || monthlyOptionLayout == null || dateText == null) {
                    return;
                }
                float strokeWidth2 = 1.5f;
                styleBorderDrawable(footerContainerTwo, strokeWidth2, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                monthlyOptionLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.GONE);
                if (sixMonthCard != null) {
                    float elevation = 5f;
                    sixMonthCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                        sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
            case 3:
                // Plan 3 also hides the most-popular tag and replaces the yearly subtitle with the
                // purchased text, so rerunning the selection does not restore them.
                if (footerLayout == null || bottomBarLayout == null || countryTextOne == null || mostPopularLayout == null) {
                    return;
                }
                float strokeWidth3 = 1.5f;
                styleBorderDrawable(footerLayout, strokeWidth3, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                bottomBarLayout.setVisibility(View.VISIBLE);
                countryTextOne.setVisibility(View.GONE);
                mostPopularLayout.setVisibility(View.GONE);
                if (yearlyPriceText != null) {
                    yearlyPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }
                if (twelveMonthCard != null) {
                    float elevation = 5f;
                    twelveMonthCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        twelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                        twelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
            // Plan 5 shows festivalBanner but, unlike the others, hides no second text view;
            // extraText is only needed to pass the null check.
            case 5:
                if (benefitsContainer == null || extraText == null || festivalBanner == null) {
                    return;
                }
                float borderStrokeWidth = 1.5f;
                styleBorderDrawable(benefitsContainer, borderStrokeWidth, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                festivalBanner.setVisibility(View.VISIBLE);
                if (oneWeekCard != null) {
                    float elevation = 5f;
                    oneWeekCard.setCardElevation(elevation);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (activeSelectionBorderColor == null || activeSelectionBorderColor.isEmpty()) {
                            return;
                        }
                        int shadowColor = Color.parseColor(activeSelectionBorderColor);
                        oneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                        oneWeekCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
                break;
        }
    }

    /**
     * Pulls the plan label and all product ids from BillingManager in one pass, including
     * activePlanId for purchaseOneTimePlan. The label uses pendingRequestCode, so the config must
     * be loaded first for the label to match it.
     */
    public final void refreshPurchaseSnapshot() {
        proYearlyDisplay = getPlanLabel(pendingRequestCode);
        monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
        lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
        planTypeSetting = BillingManager.getInstance().planType;
        activePlanId = BillingManager.getInstance().getActivePlanId();
    }

    // Refreshes every plan value except the one belonging to the given plan index.
    public final void refreshPurchaseSnapshotForPlan(int planIndex) {
        // For example, planIndex 3 refreshes the label, monthly id and lifetime id but keeps
        // planTypeSetting. activePlanId is never refreshed here, and indexes other than 1, 2, 3
        // and 5 change nothing.
        switch (planIndex) {
            case 1:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
            case 2:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
            case 3:
                proYearlyDisplay = getPlanLabel(pendingRequestCode);
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                break;
            case 5:
                monthlyProductIdValue = BillingManager.getInstance().getMonthlyProductId();
                lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
                planTypeSetting = BillingManager.getInstance().planType;
                break;
        }
    }

    /**
     * Copies the paywall config into the colour fields used by the styling methods, and reads the
     * plan-count value into pendingRequestCode. Some names differ from their source: headerTextTwo
     * receives the subscription offer text colour, reminderText the subscription offer border
     * colour, and analyticsName the festival name.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse configData = paywallConfig;
        if (configData != null) {
            pendingRequestCode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            borderDrawableName = paywallConfig.getPlanDefaultSelectionBorderColor();
            accentColor = paywallConfig.getPlanSelectionBorderColor();
            accentColorHex2 = paywallConfig.getPlanSelectionBgColor();
            lifetimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            headerTextTwo = paywallConfig.getSubsPlanOfferTextColor();
            reminderText = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            accentColorHex = paywallConfig.getPlanSmallTextColor();
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            analyticsName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Applies the selected-plan border and background from accentColor and accentColorHex2, raises
     * elevatedCard to elevation 5 and tints its shadow on API 28 or higher. The styling needs a
     * live activity and an added fragment. Hiding the cancel-any-time row and calling
     * showPurchaseLayout happen either way.
     */
    public final void applyPlanSelectionStyle() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (footerContainerFour != null && elevatedCard != null) {
                styleBrownBorder(footerContainerFour, accentColor, accentColorHex2);
                float elevation = 5f;
                elevatedCard.setCardElevation(elevation);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // An empty accent colour keeps the default shadow, since parseColor would
                    // throw on it.
                    if (accentColor != null && !accentColor.isEmpty()) {
                        int shadowColor = Color.parseColor(accentColor);
                        elevatedCard.setOutlineAmbientShadowColor(shadowColor);
                        elevatedCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPurchaseLayout();
    }

    /**
     * Sets both festival images on the config to empty strings, then repeats the same field copy
     * as loadPlanConfig. The two copy lists must be changed together, or the fields will differ
     * depending on which method ran last.
     */
    public final void resetPlanConfig() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;
        if (paywallConfig2 != null) {
            paywallConfig2.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");

            pendingRequestCode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            borderDrawableName = paywallConfig.getPlanDefaultSelectionBorderColor();
            accentColor = paywallConfig.getPlanSelectionBorderColor();
            accentColorHex2 = paywallConfig.getPlanSelectionBgColor();
            lifetimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            headerTextTwo = paywallConfig.getSubsPlanOfferTextColor();
            reminderText = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            accentColorHex = paywallConfig.getPlanSmallTextColor();
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            analyticsName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /*
     * Runs a bottom-sheet paywall that reacts to billing callbacks by showing or hiding plan cards,
     * price rows, banners and success screens. Product-query results arrive through onQueryComplete,
     * and purchase results through onPurchaseResult. onPurchaseResult stores the purchase and then
     * either hands off to a sign-in token refresh or updates the screen itself. setUiAfterValidation2
     * rebuilds the screen from stored verified details. showPurchaseUi picks one of three layouts by
     * comparing freeTrialLabel with defaultPlanId, lastCheckedSku or bothLabel. Most string fields
     * start empty so equality checks never meet null, and views are null-checked before use.
     */
    /**
     * Acts as its own click, purchase and lifecycle listener, so billing results and view events all
     * land on this one instance and share its fields.
     */

    /**
     * Static, so the value is shared by every instance. showPurchaseUi compares it with 4 when
     * deciding whether to restyle the plan selection in the combined layout.
     */
    public static int defaultPurchaseSelection;
    public RelativeLayout bottomPanelLayout;
    public FragmentActivity hostFragmentActivity;
    public UpdateUserPreferencesInfo billingHelper;
    /**
     * Chooses which branch showPurchaseSuccess takes: the trial reminder and dialog when true, the
     * success screen otherwise.
     */
    public boolean isFreeTrialFlow;
    public PurchaseCallback activeCallback;
    public TextView titleText;
    public ShapeableImageView headerImage;
    public TextView subtitleText;
    public TextView descriptionText;
    public TextView priceText;
    public TextView offerText;
    public TextView offerBadgeFive;
    public TextView offerTimerText;
    public TextView firstReviewDateText;
    public TextView offerSubtext;
    public DelayedTask3 pendingTask;
    public String metaMonthlyPurchaseId = "";
    public String metaSixMonthlyPurchaseId = "";
    public String metaFreeTrialPurchaseId = "";
    public String offersWeeklyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String offersFreeTrialPurchaseId = "";
    public String inAppPurchaseId = "";
    public String consumePurchaseId = "";
    public String lifetimePurchaseId = "";
    /**
     * Raw-typed lists, so any element type can be added and readers must cast.
     */
    public final ArrayList consumedSkus = new ArrayList<>();
    public final ArrayList inAppProductIds = new ArrayList<>();
    public final ArrayList activeSkus = new ArrayList<>();
    public final ArrayList subsProductIds = new ArrayList<>();
    public String purchaseSource = "";
    public String bothLabel = "";
    public String consumeLabel = "";
    public String weeklyPriceLabel = "";
    public String sixMonthlyPriceLabel = "";
    public String twelveMonthlyPriceLabel = "";
    public String freeTrialPriceLabel = "";
    public String inAppPriceLabel = "";
    public String weeklyOfferLabel = "";
    public String monthlyOfferLabel = "";
    public String sixMonthlyOfferLabel = "";
    public String twelveMonthlyOfferLabel = "";
    public String freeTrialOfferLabel = "";
    public String inAppOfferLabel = "";
    public String analyticsParam = "";
    public String buyButtonLabel = "";
    public String offerStatus = "";
    /**
     * When true, onPurchaseResult calls onPlanSelectionChanged on the signed-out path.
     */
    public boolean hasPendingUiUpdate = false;

    @Override
    public final void loadPages(List skuDetails, SyncTrigger from) {
        // Prices are resolved before the liveness check, so the fields are refreshed even if the
        // sheet has been dismissed. updateQueryState(false, from) is always called, so the query
        // state is cleared on both paths.
        this.resolvePriceAmount();
        BillingManager.getInstance().updateQueryState(false, from);
        // Stops here if the host activity is gone or the fragment is detached, because the posted
        // task would touch views.
        if ((!AppUtils2.isContextAlive(hostActivity)) || (!isAdded())) {
            return;
        }
        // runOnUiThread runs the task at once when called on the main thread and posts it
        // otherwise, so the UI work always runs on the main thread.
        hostActivity.runOnUiThread(new DelayedTask3(this, 4));
    }

    /**
     * Builds one of three layouts. In the defaultPlanId mode the subscription plans are hidden and
     * the purchase panel is shown. In the lastCheckedSku mode the subscription banner and plan
     * rows are shown. In the bothLabel mode both sets are prepared and the final panel depends on
     * isCurrentPlanDefault. The tag is extended with trace text and passed to the price updaters.
     */
    public final void showPurchaseUi(String tag) {
        // String.equals on freeTrialLabel: it starts as "", so it matches whichever comparison
        // string is also "" until these fields are set.
        if (freeTrialLabel.equals(defaultPlanId)) {
            String str2 = tag + "displayPurchaseSelectionUI() \n> ";
            if (optionLayoutOne != null) {
                optionLayoutOne.setVisibility(View.VISIBLE);
            }
            if (footerContainer != null) {
                footerContainer.setVisibility(View.VISIBLE);
            }
            // hidePlanLayouts comes before showPurchaseLayout, so only the purchase panel stays
            // visible in this mode.
            hidePlanLayouts();
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
            if (firstPlanLayout != null) {
                firstPlanLayout.setVisibility(View.GONE);
            }
            if (footerLayoutOne != null) {
                footerLayoutOne.setVisibility(View.VISIBLE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            showPurchaseLayout();
            refreshOptionViews();
            updateInAppPrice(str2 + "lunchInAppPurchaseUI() \n> ");
            applyCardStyle();
            applyPlanSelectionStyle();
        } else {
            if (freeTrialLabel.equals(lastCheckedSku)) {
                String str3 = tag + "displayPurchaseSelectionUI() \n> ";
                if (optionLayoutOne != null) {
                    optionLayoutOne.setVisibility(View.VISIBLE);
                }
                if (footerContainer != null) {
                    footerContainer.setVisibility(View.VISIBLE);
                }
                // Runs the loading state and hideLayouts before the plan rows are made visible, so
                // rows toggled by those helpers are set again by the calls after them.
                showLoadingState();
                hideLayouts();
                refreshOptionViews();
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayoutThree != null) {
                    optionLayoutThree.setVisibility(View.VISIBLE);
                }
                // Shows the banner before updateSectionVisibility, which then hides any plan row
                // whose active id is empty.
                showSubscriptionLayout();
                this.updateSectionVisibility();
                updatePlanPrices(str3 + "lunchSubsPurchaseUI() \n> ");
                updatePlanViews();
            } else if (freeTrialLabel.equals(bothLabel)) {
                String str1 = tag + "displayPurchaseSelectionUI() \n> ";
                if (optionLayoutOne != null) {
                    optionLayoutOne.setVisibility(View.VISIBLE);
                }
                if (footerContainer != null) {
                    footerContainer.setVisibility(View.VISIBLE);
                }
                if (footerLayoutOne != null) {
                    footerLayoutOne.setVisibility(View.VISIBLE);
                }
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                refreshOptionViews();
                updateInAppPrice(str1 + "lunchBothPurchaseUI() \n> ");
                applyCardStyle();
                // Restyles the selection only when the static default is 4 or the current plan is
                // the default, and never when the lastCheckedSku plan is already selected.
                if (defaultPurchaseSelection == 4 || this.isCurrentPlanDefault()) {
                    if (!selectedProductId.equals(lastCheckedSku)) {
                        applyPlanSelectionStyle();
                    }
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayoutThree != null) {
                    optionLayoutThree.setVisibility(View.VISIBLE);
                }
                this.updateSectionVisibility();
                updatePlanPrices(str1 + "lunchBothPurchaseUI() \n> ");
                updatePlanViews();
                // The combined layout resolves to one panel. For the default plan the purchase
                // panel is shown and the banner hidden. Otherwise the banner is shown only when
                // the lastCheckedSku plan is selected; if not, the banner's visibility is left
                // unchanged.
                if (this.isCurrentPlanDefault()) {
                    showPurchaseLayout();
                    if (bannerLayout != null) {
                        bannerLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (selectedProductId.equals(lastCheckedSku)) {
                        showSubscriptionLayout();
                        hideLayouts();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the screen after validation. When billing is supported it reads the
     * verified-details JSON from preferences. A restore shows a message and a submission, and a
     * pending purchase can open the success flow. The layout is then chosen by
     * isCurrentPlanDefault. When billing is not supported it rebuilds the selection UI through
     * showPurchaseUi.
     */
    public final void setUiAfterValidation2(SyncTrigger requestParams) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo details = null;

            try {
                // A null or empty stored string, or a parse failure caught below, leaves details
                // null. Every later use of details is guarded for that case.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    details = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, offerStatus);
                if (details != null) {
                    // Builds a record holding only the verified purchase id, has
                    // fillPurchaseRecord complete it, and queues billingHelper on the background
                    // executor.
                    PurchaseResponse response = new PurchaseResponse();
                    response.setPurchaseID(details.getPurchaseId());
                    this.fillPurchaseRecord(response);
                    NetworkSyncManager owner = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo helper = billingHelper;
                    if (helper != null) {
                        helper.toString();
                    }
                    owner.submitWhenIdle(billingHelper, ThreadMode.BACKGROUND);
                }
                (new Handler()).postDelayed(new DelayedTask3(this, 1), 500);
            } else if (awaitingPurchaseResult && details != null) {
                String str8 = details.getAutoRenewStatus();
                // Auto-renew status is compared as the string "1"; a null status falls through to
                // the isCurrentPlanDefault check instead.
                if (str8 != null && str8.equals("1")) {
                    this.showPurchaseSuccess();
                    this.resendUnlockedTemplates();
                } else if (this.isCurrentPlanDefault()) {
                    this.showPurchaseSuccess();
                    this.resendUnlockedTemplates();
                }

                // The record is submitted whether or not the success screen was shown, as long as
                // a purchase was awaited and details exist.
                PurchaseResponse response = new PurchaseResponse();
                response.setPurchaseID(details.getPurchaseId());
                this.fillPurchaseRecord(response);
                NetworkSyncManager owner = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo helper = billingHelper;
                if (helper != null) {
                    helper.toString();
                }
                owner.submitWhenIdle(billingHelper, ThreadMode.BACKGROUND);
            }

            if (details != null && details.getAutoRenewStatus() != null) {
                details.getAutoRenewStatus().equals("1");
            }
            // For the default plan every selection, plan and footer view is hidden; otherwise only
            // the loading state is applied and the plan views are refreshed.
            if (this.isCurrentPlanDefault()) {
                hideLayouts();
                showLoadingState();
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                hidePlanLayouts();
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.GONE);
                }

                hideFooterViews();
                resetPlanViews();
            } else {
                showLoadingState();
                hideLayouts();
                updatePlanViews();
            }

            onPlanSelectionChanged();
        } else {
            // Not-supported path: refreshes the snapshot and prices before showPurchaseUi, so the
            // rebuilt layout uses current values.
            refreshPurchaseSnapshot();
            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateSectionVisibility();
            this.showPurchaseUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Shows the same two views that updateSectionVisibility ties to activeWeeklyPurchaseId, so a
     * later call to that method hides them again when the weekly id is empty.
     */
    public final void showTrialBanner() {
        if (discountText3 != null) {
            discountText3.setVisibility(View.VISIBLE);
        }
        if (closeLayout != null) {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In the free-trial flow it may store and schedule a trial-end reminder, then shows a
     * full-screen PreTrialSuccessDialog. Otherwise it opens the success screen through ProManager,
     * passing a flag the first time the survey success has not been shown.
     */
    public final void showPurchaseSuccess() {
        if (isFreeTrialFlow) {
            RemoteTrialConfig config = ResultCallback6.getInstance().getTrialConfig();
            // The reminder is scheduled only when the remote trial config exists and is enabled.
            // The trial day count is read either way and passed to the dialog.
            boolean isWeeklyEligible = config != null && config.isEnabled();
            int days = Logger2.getTrialDays(freeTrialActiveTwelveMonthlyPurchaseId, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (isWeeklyEligible) {
                // Reminder fires shortly before the trial ends: 5 days for a 7-day trial, otherwise 2 days
                ReminderScheduler scheduler = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, days == 7 ? 120 : 48);
                // Zeroing seconds and milliseconds makes the stored reminder time fall on a whole
                // minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                scheduler.schedule();
            }

            // Cleared before the liveness check, so the flag is reset even when the dialog cannot
            // be shown.
            this.awaitingPurchaseResult = false;
            if ((!AppUtils2.isContextAlive(hostFragmentActivity)) || (!isAdded())) {
                return;
            }
            FragmentManager manager = hostFragmentActivity.getSupportFragmentManager();
            if (manager != null) {
                PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(
                        hostFragmentActivity, isWeeklyEligible, days,
                        new NotificationHandler(this, 19)
                );
                // Style 0 with the full-screen no-title theme makes the dialog cover the whole
                // screen.
                dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(manager, PreTrialSuccessDialog.class.getName());
            }
        } else {
            FragmentActivity activity = this.getActivity();
            if (AppUtils2.isContextAlive(activity)) {
                Bundle args = new Bundle();
                if (!AppPreferences.getInstance().isSurveySuccessShown()) {
                    // The key is added only while the survey success flag is false, so the success
                    // screen gets an empty bundle once that flag is set.
                    args.putBoolean("is_come_from_free_trial_success", true);
                }

                if (pendingCallback != null) {
                    activeCallback = pendingCallback;
                }

                ProManager proManager = ProManager.getInstance();
                CallbackAdapter adapter = new CallbackAdapter(this, 18);

                proManager.getClass();
                // Liveness is checked again right before opening, because the bundle and adapter
                // are built after the first check.
                if (AppUtils2.isContextAlive(activity)) {
                    proManager.openSuccessScreen(activity, args, adapter);
                }
            }
        }
    }

    /**
     * Shows activeStatusText in white on the discount label while the animation view runs.
     */
    public final void startLoadingAnimation() {
        if (discountText != null) {
            discountText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            discountText.setText(activeStatusText);
        }

        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    public final void stopLoadingAnimation() {
        // Falls back to hiding the whole card when the label or banner is missing or the price is
        // not visible. Only when all three hold is analyticsParam shown, centred.
        if (discountText == null || bannerLayout == null || !isPriceVisible) {
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        } else {
            discountText.setText(analyticsParam);
            discountText.setGravity(Gravity.CENTER);
        }

        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Handles a purchase or restore result. The purchase and ad-free flags are stored first,
     * whatever happens next. A signed-in user goes through a token refresh or
     * setUiAfterValidation2. A signed-out user gets the result applied here: a restore message,
     * the success flow or finishFlow, and then either the consumable panel or refreshed plan rows.
     * Purchase analytics follow when a click is pending.
     */
    public final void onPurchaseResult(PurchaseInfo purchase, boolean disabledAds, SyncTrigger from) {
        // The serializer runs on whatever is passed, so a null purchase is stored in its
        // serialized form before the null checks further down.
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getSerializer().toJson(purchase, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);

        AppPreferences.getInstance().getClass();
        AppPreferences.applyAdFreeState(true);

        // Syncs the yearly trial id with ProManager only when one is stored and non-empty.
        if (AppPreferences.getYearlyTrialId() != null && !AppPreferences.getYearlyTrialId().isEmpty()) {
            ProManager proManager = ProManager.getInstance();
            Activity activity = hostActivity;
            AppPreferences.getInstance().getClass();
            String trialId = AppPreferences.getYearlyTrialId();
            proManager.getClass();
            ProManager.syncTrialId(activity, trialId);
        }

        Objects.toString(from);

        if (SignInManager.isSignedInAndEnabled()) {
            // For restore and the three purchase types the screen update is left to the token
            // refresh; any other source validates and updates the UI here directly.
            if (from == SyncTrigger.RESTORE || from == SyncTrigger.PURCHASE_IN_APP || from == SyncTrigger.PURCHASE_SUBS || from == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, from);
            } else
                setUiAfterValidation2(from);
        } else {
            if (from == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, offerStatus);
                applyPlanPurchase(purchase);
                (new Handler()).postDelayed(new DelayedTask3(this, 0), 500);
            } else if (awaitingPurchaseResult) {
                if (purchase != null) {
                    if (purchase.isAutoRenewing()) {
                        showPurchaseSuccess();
                        resendUnlockedTemplates();
                    } else if (disabledAds) {
                        showPurchaseSuccess();
                        resendUnlockedTemplates();
                    }

                    applyPlanPurchase(purchase);
                }
            } else finishFlow();

            if (purchase != null) purchase.isAutoRenewing();

            if (hasPendingUiUpdate) onPlanSelectionChanged();

            // A disabledAds result hides every plan, banner and footer view and the close icon,
            // leaving only the consumable panel visible.
            if (disabledAds) {
                hideLayouts();
                showLoadingState();

                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);

                hidePlanLayouts();
                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.GONE);

                hideFooterViews();
                resetPlanViews();

                String url = ApiConstants.BASE_URL;

                if (cardContainer != null) cardContainer.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);
            } else {
                // The offer banner is shown when the active plan id is non-empty and that product
                // is owned or pending. isOfferVisible records the result; an empty id always sets
                // it false.
                String activePlan = getActivePlanId();

                if (!activePlan.isEmpty() && (hasOwnedProduct(activePlan) || hasPendingProduct(activePlan))) {
                    showTrialBanner();
                    isOfferVisible = true;
                } else {
                    isOfferVisible = false;
                }

                resolvePriceAmount();

                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.VISIBLE);
                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.VISIBLE);
                if (optionLayoutThree != null) optionLayoutThree.setVisibility(View.VISIBLE);

                // The trace string marks this caller for the price updater, matching the tag chain
                // used by showPurchaseUi.
                updatePlanPrices("userHasPurchasedPremiumSubs() \n> ");
                updatePlanViews();
            }
        }

        if (clickPending) {
            clickPending = false;
            Bundle params = new Bundle();

            // Each optional value is added only when it is non-null and non-empty, so absent
            // context leaves the key out of the event instead of sending an empty string.
            if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) params.putString("purchase_from ", analyticsOrigin);
            if (analyticsSource != null && !analyticsSource.isEmpty()) params.putString("is_from", analyticsSource);
            if (templateId != null && !templateId.isEmpty()) params.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty()) params.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty()) params.putString("category_name", categoryName);
            if (proFlag != null && !proFlag.isEmpty()) params.putString("is_pro", proFlag);
            if (templateType != null && !templateType.isEmpty()) params.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty()) params.putString("search_text", searchText);

            // Concatenating with "" sends the design count as a string, as the other bundle
            // entries are.
            params.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product key follows the selected plan: getSelectedPlanKey for the lastCheckedSku
            // plan, getPlanLabel(4) for defaultPlanId. Any other selection sends no product id.
            if (selectedProductId.equals(lastCheckedSku)) params.putString("purchase_product_id", this.getSelectedPlanKey());
            else if (selectedProductId.equals(defaultPlanId)) params.putString("purchase_product_id", this.getPlanLabel(4));

            if (analyticsName != null && !analyticsName.isEmpty()) params.putString("name", analyticsName);

            // After the common success event, the purchase is passed to three more EventTracker
            // logging calls.
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchase);
            Analytics2.getDefaultInstance().logIapEvent(purchase);
        }
    }

    /**
     * Fills three review slots from the first three array entries. Each entry needs string fields
     * gender, name, desc, country, title and date. A gender of "M" in any case picks the male
     * avatar and anything else the female one. With fewer than three entries or a missing field,
     * getJSONObject or getString throws; the catch logs it, and slots filled before the failure
     * keep their new text.
     */
    public final void bindReviews(JSONArray array) {
        try {
            JSONObject firstObject = array.getJSONObject(0);
            String firstGender = firstObject.getString("gender");
            String firstName = firstObject.getString("name");
            String firstComment = firstObject.getString("desc");
            String firstCountry = firstObject.getString("country");
            String firstHeading = firstObject.getString("title");
            String firstDate = firstObject.getString("date");
            if (firstGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconOne, R.drawable.ic_feedback_userprofile_m1);
            } else this.animateImageView(checkIconOne, R.drawable.ic_feedback_userprofile_f1);
            // Appends ", " so the name reads as "Name, " before the country label beside it.
            checkLabelOne.setText(firstName.concat(", "));
            checkLabelFour.setText(firstCountry);
            offerBadgeTwoView.setText(firstComment);
            offerBadgeFive.setText(firstHeading);
            firstReviewDateText.setText(firstDate);
            JSONObject secondObject = array.getJSONObject(1);
            String secondGender = secondObject.getString("gender");
            String secondName = secondObject.getString("name");
            String secondComment = secondObject.getString("desc");
            String secondCountry = secondObject.getString("country");
            String secondHeading = secondObject.getString("title");
            String secondDate = secondObject.getString("date");
            if (secondGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconTwo, R.drawable.ic_feedback_userprofile_m2);
            } else this.animateImageView(checkIconTwo, R.drawable.ic_feedback_userprofile_f2);
            checkLabelTwo.setText(secondName.concat(", "));
            checkLabelFive.setText(secondCountry);
            offerBadgeThree.setText(secondComment);
            offerTimerText.setText(secondHeading);
            offerSubtext.setText(secondDate);
            JSONObject thirdObject = array.getJSONObject(2);
            String thirdGender = thirdObject.getString("gender");
            String thirdName = thirdObject.getString("name");
            String thirdComment = thirdObject.getString("desc");
            String thirdCountry = thirdObject.getString("country");
            String thirdHeading = thirdObject.getString("title");
            String thirdDate = thirdObject.getString("date");
            if (thirdGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconThree, R.drawable.ic_feedback_userprofile_m3);
            } else this.animateImageView(checkIconThree, R.drawable.ic_feedback_userprofile_f3);
            checkLabelThree.setText(thirdName.concat(", "));
            countryName3Text.setText(thirdCountry);
            offerBadgeFour.setText(thirdComment);
            offerTimerUnit.setText(thirdHeading);
            footerText.setText(thirdDate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each plan's pair of views to VISIBLE or GONE from whether its active purchase id is
     * non-empty. For example, an empty activeMonthlyPurchaseId hides featureLayoutThree and
     * monthlyPriceText while the other pairs keep their own state. null and "" are treated alike.
     */
    public final void updateSectionVisibility() {
        if (activeWeeklyPurchaseId == null || activeWeeklyPurchaseId.isEmpty()) {
            if (discountText3 != null) discountText3.setVisibility(View.GONE);

            if (closeLayout != null) closeLayout.setVisibility(View.GONE);
        } else {
            if (discountText3 != null) discountText3.setVisibility(View.VISIBLE);

            if (closeLayout != null) closeLayout.setVisibility(View.VISIBLE);
        }

        if (activeMonthlyPurchaseId == null || activeMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutThree != null) featureLayoutThree.setVisibility(View.GONE);

            if (monthlyPriceText != null) monthlyPriceText.setVisibility(View.GONE);
        } else {
            if (featureLayoutThree != null) featureLayoutThree.setVisibility(View.VISIBLE);

            if (monthlyPriceText != null) monthlyPriceText.setVisibility(View.VISIBLE);
        }

        if (activeSixMonthlyPurchaseId == null || activeSixMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutFour != null) featureLayoutFour.setVisibility(View.GONE);

            if (monthlyPerMonthText != null) monthlyPerMonthText.setVisibility(View.GONE);
        } else {
            if (featureLayoutFour != null) featureLayoutFour.setVisibility(View.VISIBLE);

            if (monthlyPerMonthText != null) monthlyPerMonthText.setVisibility(View.VISIBLE);
        }

        // The twelve-month id controls featureLayoutTwo and badgeText; the mapping of views to
        // plans is not in name order, so follow these conditions when rewiring.
        if (activeTwelveMonthlyPurchaseId == null || activeTwelveMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutTwo != null) featureLayoutTwo.setVisibility(View.GONE);
            if (badgeText != null) badgeText.setVisibility(View.GONE);
        } else {
            if (featureLayoutTwo != null) featureLayoutTwo.setVisibility(View.VISIBLE);
            if (badgeText != null) badgeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the bottom panel and hides the consumable panel; onPurchaseResult reverses this pair
     * for a disabledAds result.
     */
    public final void showPurchaseLayout() {
        if (bottomPanelLayout != null) bottomPanelLayout.setVisibility(View.VISIBLE);
        if (consumeLayout != null) consumeLayout.setVisibility(View.GONE);
    }

    public final void showSubscriptionLayout() {
        if (bannerLayout != null) bannerLayout.setVisibility(View.VISIBLE);
    }

    // Tints the highlighted plan card with the configured stroke and fill colours
    public final void applyCardStyle() {
        // hideLayouts runs unconditionally first, even when the host is gone and no styling
        // follows.
        this.hideLayouts();
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (featureContainerFour != null && elevatedCard != null) {
                try {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        if (featureContainerFour != null) {
                            // The cast assumes the resource is a GradientDrawable. A
                            // ClassCastException or any other failure is caught, and the elevation
                            // is still set to zero below.
                            GradientDrawable drawable =
                                    (GradientDrawable) ColorCompat.getDrawable(hostActivity, R.drawable.border_rect_gray_festival_paywall);

                            if (drawable != null) {
                                if (borderDrawableName != null && !borderDrawableName.isEmpty()) {
                                    // The stroke is 1 dp converted to pixels for the host's
                                    // density. Stroke and fill colours are applied only when their
                                    // colour strings are non-empty; otherwise the drawable keeps
                                    // the resource's own colours.
                                    drawable.setStroke((int) CoroutineUtils.dpToPx(1.0F, hostActivity), AppUtils2.parseColorSafe(borderDrawableName));
                                }

                                if (bannerCta != null && !bannerCta.isEmpty())
                                    drawable.setColor(AppUtils2.parseColorSafe(bannerCta));
                            }

                            featureContainerFour.setBackground(drawable);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Zero elevation flattens the card, so the styled border alone marks it.
                elevatedCard.setCardElevation(0f);
            }
        }

        // Shown on every call, outside the liveness checks, so it appears even when the card was
        // not styled.
        if (cancelAnyTimeLayout != null) cancelAnyTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the discount label to buyButtonLabel in white, replacing the status text set by
     * startLoadingAnimation.
     */
    public final void setPriceTextTwo() {
        if (discountText != null) {
            discountText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            discountText.setText(buyButtonLabel);
        }
    }

    /*
     * Drives a bottom-sheet paywall. It reads product prices from the billing layer through Logger2,
     * writes them into plan cards and trial texts, and restyles or hides plan views. updatePlanPrices
     * is the main pass: it handles the id from getPlanLabel(5), then monthlyProductIdValue,
     * lifetimeProductId and planTypeSetting, in that order, and each block runs only when its id is
     * non-empty. The string fields act as shared state: format patterns, price labels and fallback
     * texts. activeProductId decides which per-period equivalents and discounts appear.
     * getCurrentPurchaseId and resendUnlockedTemplates work on stored purchase data and saved designs
     * rather than on views.
     */
    /**
     * Acts as click, purchase and lifecycle listener for the sheet. Any view field may be null, so
     * each method checks the views it writes. Where several views are needed together, the whole block
     * is skipped if any one of them is missing.
     */
    // UI view fields
    public TextView inAppPurchaseButton;
    /**
     * Host activity, passed to every Logger2 pricing lookup; AppUtils2.isContextAlive is checked
     * on it before plans are restyled and before intro offers are fetched.
     */
    public Activity mContext;
    public TextView sixMonthRateText;
    public TextView monthlyRateText;
    public TextView sixMonthPerMonthText;
    public ScrollView nestedScrollView;
    public ShapeableImageView imageView;
    public MaterialCardView paywallCard;
    public TextView trialDetailText;
    public TextView lookProText;
    public LinearLayout featureContainerOne;
    public TextView lookWorkText;
    public LinearLayout contentLayout;
    public TextView monthlySavingsText;
    public TextView screenshotScanTitle;
    public LinearLayout footerContainer2;
    public LinearLayout monthlyPlanContainer;
    /**
     * Final, so these list objects are never replaced; only their contents can change.
     */
    public final ArrayList freeProductIds = new ArrayList<>();
    public final ArrayList activeSubscriptions = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public String priceLabelSixMonth = "";
    /**
     * Label passed to Logger2.formatPrice for the in-app price. When no price result exists, it is
     * shown raw after "once ".
     */
    public String faqKey = "";
    /**
     * Format pattern for featureTextTwo, filled with the formatted in-app price or, failing that,
     * with faqKey.
     */
    public String analyticsSource2 = "";
    /**
     * Preset texts used only when live pricing is missing. sixMonthWeeklyPrice and
     * sixMonthMonthlyPrice fill sixMonthRateText. yearlyWeeklyPrice, yearlyMonthlyPrice and
     * billingError go inside the parentheses of the yearly subtext.
     */
    public String sixMonthWeeklyPrice = "";
    public String yearlyWeeklyPrice = "";
    public String yearlyMonthlyPrice = "";
    public String sixMonthMonthlyPrice = "";
    public String defaultTitle = "";
    /**
     * Suffix appended to every price derived for the getPlanLabel(5) comparison, in the six-month
     * and yearly rate texts.
     */
    public String badgeLabel = "";
    /**
     * Suffixes for the per-month and per-six-month equivalents built in the six-month and yearly
     * blocks.
     */
    public String priceTagPerMonth = "";
    public String priceTagPerSixMonth = "";
    /**
     * Fallback discount text put into the consumableProductId pattern when six-month pricing is
     * unavailable.
     */
    public String activeDefaultSixMonthOffer = "";
    /**
     * Base amount in micros. updateInAppPrice scales it per plan, and every computeDiscountPercent
     * call takes it as the reference. At its default of 0, all scaled values are 0.
     */
    public long basePriceMicros = 0L;
    /**
     * Selects which comparison texts appear. It is matched against getPlanLabel(5),
     * monthlyProductIdValue, lifetimeProductId and, in updateInAppPrice, planTypeSetting. When
     * nothing matches, the six-month rate views are hidden and the yearly subtext stays empty.
     */
    public String activeProductId = "";

    /**
     * Returns all four plan cards to their unselected look: gray festival border at weight 1.0,
     * the card's banner hidden, elevation 0. It then marks the yearly card with mostPopularLayout
     * and its subtitle string. Each card is handled only when every view in its group is non-null,
     * so a missing view leaves that whole card untouched.
     */
    public final void hideDisabledPlans() {
        // Stops when the activity is gone or the fragment is not added; getString below needs an
        // attached fragment.
        if (!AppUtils2.isContextAlive(this.mContext) || !isAdded()) return;
        if (this.bannerLayout != null) {
            this.bannerLayout.setVisibility(View.GONE);
        }
        // First card group: benefitsContainer border, festivalBanner and oneWeekCard.
        if (benefitsContainer != null && festivalBanner != null && oneWeekCard != null) {
            styleBorderDrawable(benefitsContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            festivalBanner.setVisibility(View.GONE);
            oneWeekCard.setCardElevation(0f);
        }
        if (monthlyRateText != null && monthlyPlanContainer != null && lifetimePurchasedBanner != null && oneMonthCard != null) {
            styleBorderDrawable(monthlyPlanContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            lifetimePurchasedBanner.setVisibility(View.GONE);
            oneMonthCard.setCardElevation(0f);
        }
        if (sixMonthRateText != null && footerContainer2 != null && monthlyOptionLayout != null && sixMonthCard != null) {
            styleBorderDrawable(footerContainer2, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            monthlyOptionLayout.setVisibility(View.GONE);
            sixMonthCard.setCardElevation(0f);
        }
        // The yearly group also needs mostPopularLayout. It is the only group that makes a view
        // visible instead of hiding one.
        if (oldPriceText != null && ctaContainer != null && bottomBarLayout != null && twelveMonthCard != null && mostPopularLayout != null) {
            styleBorderDrawable(ctaContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            bottomBarLayout.setVisibility(View.GONE);
            twelveMonthCard.setCardElevation(0f);
            mostPopularLayout.setVisibility(View.VISIBLE);
            // yearlyPriceText is optional within the group; without it the card is still restyled,
            // only the subtitle is skipped.
            if (yearlyPriceText != null) {
                yearlyPriceText.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
            }
        }
    }

    /**
     * Puts the optional plan views in a base state: featureContainerOne shown with a white
     * featureContainerThree, and the bars, discount text, close view and extra plan text hidden.
     * Each view is skipped when null, so the method can run before any view is bound.
     */
    public final void resetPlanViews() {
        if (featureContainerOne != null) {
            featureContainerOne.setVisibility(View.VISIBLE);
        }

        if (featureContainerThree != null) {
            featureContainerThree.setBackgroundColor(Color.WHITE);
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
        if (discountTextView != null) {
            discountTextView.setVisibility(View.GONE);
        }
        if (closeButtonView != null) {
            closeButtonView.setVisibility(View.GONE);
        }

        if (extraPlanText != null) {
            extraPlanText.setVisibility(View.GONE);
        }

    }

    /**
     * Prices the in-app product given by getPlanLabel(4). With a price, featureTextOne reads "once
     * " plus the label-formatted price and featureTextTwo gets the same price through its pattern.
     * Without one, the buy button shows buyButtonLabel and both texts use faqKey raw. source only
     * prefixes the log message.
     */
    public final void updateInAppPrice(String source) {
        String debugCode3 = GsonProvider.concat(source, "> updateInAppPriceByCurrency() \n");
        PriceResult priceResult = Logger2.getPriceResult(
                getPlanLabel(4),
                "PURCHASE_FREE_TRIAL_SCREEN",
                debugCode3,
                this.mContext
        );
        if (priceResult != null) {
            String formattedPrice = priceResult.formattedPrice;
            long priceAmountMicros = priceResult.priceAmountMicros;
            // Scales basePriceMicros by a factor that depends on activeProductId and truncates
            // toward zero with the long cast. Example: 2,000,000 × 24.0 gives 48,000,000;
            // 2,000,000 × 2.5 gives 5,000,000; 2,000,000 × 130.35724639892578 gives 260,714,492.
            // The result and the product's own micros go to Logger2.applyPriceMicros.
            if (activeProductId.equals(getPlanLabel(5))) {
                long monthlyPrice = (long) (basePriceMicros * 130.35724639892578);
                Logger2.applyPriceMicros(monthlyPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                long monthlyPrice = (long) (basePriceMicros * 24.0);
                Logger2.applyPriceMicros(monthlyPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.lifetimeProductId)) {
                long sixMonthPrice = (long) (basePriceMicros * 4.0);
                Logger2.applyPriceMicros(sixMonthPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.planTypeSetting)) {
                long twelveMonthPrice = (long) (basePriceMicros * 2.5);
                Logger2.applyPriceMicros(twelveMonthPrice, priceAmountMicros);
            }
            // Copies the field to a local so that the null check and the setText act on the same
            // reference.
            TextView featureTextOne = this.featureTextOne;
            if (featureTextOne != null) {
                String oncePrice = "once ".concat(Logger2.formatPrice(this.faqKey, formattedPrice));
                featureTextOne.setText(oncePrice);
            }
            TextView featureTextTwo = this.featureTextTwo;
            if (featureTextTwo != null) {
                String formattedText = Logger2.formatPrice(this.faqKey, formattedPrice);
                String text = String.format(this.analyticsSource2, formattedText, Locale.getDefault());
                featureTextTwo.setText(text);
            }
        } else {
            // No price result: the button and both feature texts fall back to preset labels.
            TextView inAppButton = inAppPurchaseButton;
            if (inAppButton != null) {
                inAppButton.setText(buyButtonLabel);
            }
            TextView featureTextOne = this.featureTextOne;
            if (featureTextOne != null) {
                String oncePrice = "once ".concat(this.faqKey);
                featureTextOne.setText(oncePrice);
            }
            TextView featureTextTwo = this.featureTextTwo;
            if (featureTextTwo != null) {
                String text = String.format(this.analyticsSource2, this.faqKey, Locale.getDefault());
                featureTextTwo.setText(text);
            }
        }

    }

    /**
     * Purchase updates are handed straight to setUiAfterValidation2, which refreshes the UI from
     * the response.
     */
    @Override
    public final void onPurchaseUpdated(SyncTrigger responseParams) {
        setUiAfterValidation2(responseParams);
    }

    /**
     * Resolves the purchase id to report from stored preferences, and returns "" when billing is
     * unsupported or nothing matches. The verified path compares a verified subscription's
     * originalTransactionId with the stored purchase. The other path returns the first non-empty
     * key of the stored purchase record. JSON parse failures are caught and logged, leaving the
     * parsed object null so that the "" or fallback results apply.
     */
    public final String getCurrentPurchaseId() {
        String purchaseId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            // Verified path: taken when the feature flag is on and a verification state other than
            // -1 is stored.
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String originalTransactionId = "";
                String purchaseId2 = "";
                // Reads purchaseId and originalTransactionId from the verified-details JSON. Both
                // stay "" if the JSON is absent, empty or unparsable.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo subscriptionVerifyDetailStyles = null;
                    try {
                        Gson gson = JsonUtils.getGson();
                        subscriptionVerifyDetailStyles = gson.fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        t.getMessage();
                    }
                    if (subscriptionVerifyDetailStyles != null && subscriptionVerifyDetailStyles.getPurchaseId() != null) {
                        subscriptionVerifyDetailStyles.getPurchaseId();
                        purchaseId2 = subscriptionVerifyDetailStyles.getPurchaseId();
                        if (subscriptionVerifyDetailStyles.getOriginalTransactionId() != null) {
                            originalTransactionId = subscriptionVerifyDetailStyles.getOriginalTransactionId();
                        }
                    }
                }
                String String2 = "";
                // Skipped on test builds, where String2 stays "".
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isTestBuild()) {
                    PurchaseInfo firstPostions1 = null;
                    try {
                        Gson gson = JsonUtils.getGson();
                        firstPostions1 = gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (firstPostions1 != null && GsonProvider.countPurchaseItems(firstPostions1) > 0) {
                        // As soon as any key is non-empty, String2 takes the record's
                        // getPurchaseId() value, not the key, and the loop stops.
                        Iterator iterator = BundleUtils2.getKeys(firstPostions1);
                        while (iterator.hasNext()) {
                            String string1 = (String) iterator.next();
                            if (string1 != null && string1.length() > 0) {
                                String2 = firstPostions1.getPurchaseId();
                                break;
                            }
                        }
                    }
                }
                // Only a non-empty originalTransactionId gives an early result. Example: "A1"
                // against a stored "A1" returns the verified purchaseId. Against "B2", or against
                // "", it returns activeAdFreePurchaseId. With an empty originalTransactionId the
                // code falls through to return "".
                int isComparePressed51 = originalTransactionId != null && !originalTransactionId.isEmpty() ? 1 : 0;
                if (isComparePressed51 != 0) {
                    int isComparePressed52 = String2 != null && !String2.isEmpty() ? 1 : 0;
                    if (isComparePressed52 != 0) {
                        int isComparePressed53 = originalTransactionId.equals(String2) ? 1 : 0;
                        if (isComparePressed53 != 0) {
                            return purchaseId2;
                        } else {
                            return activeAdFreePurchaseId;
                        }
                    } else {
                        return activeAdFreePurchaseId;
                    }
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isTestBuild()) {
                PurchaseInfo firstPostions1 = null;
                try {
                    Gson gson = JsonUtils.getGson();
                    firstPostions1 = gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (firstPostions1 != null && GsonProvider.countPurchaseItems(firstPostions1) > 0) {
                    Iterator iterator = BundleUtils2.getKeys(firstPostions1);
                    while (iterator.hasNext()) {
                        String string2 = (String) iterator.next();
                        if (string2 != null && string2.length() > 0) {
                            // Here the key itself becomes the result. The first non-empty key in
                            // iteration order wins.
                            purchaseId = string2;
                            break;
                        }
                    }
                }
            }
        }
        return purchaseId;
    }

    /**
     * Unlocks every saved design marked as template-locked and writes it back through the loading
     * dialog's storage calls. Null entries and unlocked designs are skipped, so running it twice
     * changes nothing the second time. An empty list returns at once.
     */
    public final void resendUnlockedTemplates() {
        ArrayList<MultiPageJsonList> allJSONLists = getLoadingDialog().loadExternalDesigns();
        if (allJSONLists.isEmpty()) return;
        for (int index = 0; index < allJSONLists.size(); index++) {
            if (allJSONLists.get(index) != null) {
                MultiPageJsonList designJSONObject = allJSONLists.get(index);
                // The lock flag is cleared in memory first, so whichever save call follows
                // persists the unlocked state.
                if (designJSONObject != null && designJSONObject.isTemplateLocked()) {
                    designJSONObject.setTemplateLocked(false);
                    designJSONObject.getReEdit_Id();
                    // Designs with page data are updated in place. Designs that have only JSON
                    // list objects go through saveDesignWithPages with a TemplateCallback. All
                    // others fall back to a plain update.
                    if (designJSONObject.getPageDataArrayList() != null && !designJSONObject.getPageDataArrayList().isEmpty()) {
                        getLoadingDialog().updateDesign(designJSONObject.getReEdit_Id(), designJSONObject, designJSONObject.getUpdatedTime());
                    } else if (designJSONObject.getJsonListObjArrayList() != null && !designJSONObject.getJsonListObjArrayList().isEmpty()) {
                        getLoadingDialog().saveDesignWithPages(designJSONObject, designJSONObject.getReEdit_Id(), designJSONObject.getUpdatedTime(), new TemplateCallback(1, designJSONObject));
                    } else {
                        getLoadingDialog().updateDesign(designJSONObject.getReEdit_Id(), designJSONObject, designJSONObject.getUpdatedTime());
                    }
                    designJSONObject.toString();
                }
            }
        }
    }

    /**
     * Fills the price views for four plans in sequence. Each block fetches ProductPricing for its
     * id and writes the label-formatted price and its pattern text. When pricing is missing, it
     * writes preset fallback strings instead. For plans other than the one in activeProductId, it
     * derives per-period equivalents and discount percentages. source is prefixed to every log
     * message.
     */
    public final void updatePlanPrices(String source) {

        // getPlanLabel(5) is re-evaluated on each use rather than cached, here and in every
        // activeProductId comparison below.
        if (getPlanLabel(5) != null && !getPlanLabel(5).isEmpty()) {
            String debugCode1 = GsonProvider.concat(source, "> setWeeklyPriceDetails() ");
            ProductPricing pricingDetails = Logger2.getProductPricing(
                    getPlanLabel(5),
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode1,
                    this.mContext
            );
            // Both weekly views and a non-empty formatted price are required; otherwise nothing is
            // written.
            if (pricingDetails != null) {
                String formattedPrice = pricingDetails.formattedPrice;
                if (extraText != null && discountText3 != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    String formattedWeeklyPrice = Logger2.formatPrice(this.purchaseScreen, formattedPrice);
                    extraText.setText(formattedWeeklyPrice);
                    String formattedPrice7 = Logger2.formatPrice(this.purchaseScreen, formattedPrice);
                    String formattedText7 = String.format(this.buttonText, formattedPrice7);
                    discountText3.setText(formattedText7);
                }
            } else {
                // Fallback shows purchaseScreen raw. The catch stops a pattern mismatch in
                // String.format, which throws IllegalFormatException, from escaping the method.
                try {
                    TextView extraText4 = this.extraText;
                    if (extraText4 != null && discountText3 != null) {
                        extraText4.setText(this.purchaseScreen);
                        String formattedText7 = String.format(this.buttonText, this.purchaseScreen);
                        discountText3.setText(formattedText7);

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
        // Monthly block. Missing pricing, a missing view or an empty price all lead to
        // updateSubscriptionDisplay instead of text updates.
        if (this.monthlyProductIdValue != null && !this.monthlyProductIdValue.isEmpty()) {
            String debugCode2 = GsonProvider.concat(source, " > setMonthlyPriceDetails()");
            ProductPricing monthlyPricing = Logger2.getProductPricing(
                    this.monthlyProductIdValue,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode2,
                    this.mContext
            );
            if (monthlyPricing != null) {
                String formattedPrice1 = monthlyPricing.formattedPrice;
                long monthlyPriceAmountMicros = monthlyPricing.priceAmountMicros;
                // Converts micros to currency units. Example: 9,990,000 micros gives 9.99.
                float monthlyPriceAmount1 = (float) monthlyPriceAmountMicros / 1000000.0f;

                if (monthlyRateText != null && monthlyPriceText != null && monthlyPerMonthText != null && formattedPrice1 != null && !formattedPrice1.isEmpty()) {
                    String monthlyPriceFormatted = Logger2.formatPrice(this.priceLabelMonthly, formattedPrice1);
                    monthlyPriceText.setText(monthlyPriceFormatted);
                    String monthlyPriceFormatted2 = Logger2.formatPrice(this.priceLabelMonthly, formattedPrice1);
                    String monthlyPerMonthFormatted = String.format(this.trialYearlyPrice, monthlyPriceFormatted2);
                    monthlyPerMonthText.setText(monthlyPerMonthFormatted);
                    if (monthlyRateText != null && monthlySavingsText != null) {
                        // The per-week equivalent and the discount appear only when the
                        // getPlanLabel(5) product is the active one. Otherwise both rate views are
                        // hidden.
                        if (activeProductId.equals(getPlanLabel(5))) {
                            monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyRateText.setVisibility(View.VISIBLE);
                            String planTitle = getProductTitle(monthlyPricing);
                            double weeksPerMonth = 4.34524;
                            // Divides the monthly amount by 4.34524 and rounds up to a whole
                            // number. Example: 9.99 / 4.34524 ≈ 2.30, which gives 3.
                            int monthlyWeeks = (int) Math.ceil((float) (monthlyPriceAmount1 / weeksPerMonth));
                            StringBuilder monthlyWeeksText = new StringBuilder().append(monthlyWeeks);
                            TextView mText6 = monthlyRateText;
                            String mPriceText = this.badgeLabel;
                            BundleUtils2.setFormattedText(monthlyWeeksText, mPriceText, planTitle, mText6);
                            // The discount compares basePriceMicros with the monthly micros; the
                            // "%" suffix is added before the discountFormat pattern is applied.
                            int monthlyDiscountPercent = Logger2.computeDiscountPercent(5, 1, basePriceMicros, monthlyPriceAmountMicros);
                            String mDiscountText5 = BundleUtils2.buildWithSuffix(monthlyDiscountPercent, new StringBuilder(), "%");
                            String formattedMonthlyDiscount = String.format(this.discountFormat, mDiscountText5);
                            monthlySavingsText.setText(formattedMonthlyDiscount);
                        } else {
                            monthlyRateText.setVisibility(View.GONE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateSubscriptionDisplay();
                }
            } else {
                updateSubscriptionDisplay();
            }
        }
        // Six-month block, keyed on lifetimeProductId. Five views and a non-empty price are
        // required before anything is written.
        if (this.lifetimeProductId != null && !this.lifetimeProductId.isEmpty()) {
            String debugCode4 = GsonProvider.concat(source, "> setSixMonthPriceByCurrency() ");
            ProductPricing sixMonthPricingDetails = Logger2.getProductPricing(
                    this.lifetimeProductId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode4,
                    this.mContext
            );
            if (sixMonthPricingDetails != null) {
                String formattedPrice6 = sixMonthPricingDetails.formattedPrice;
                long micros6 = sixMonthPricingDetails.priceAmountMicros;
                float priceAmount6 = (float) micros6 / 1000000.0f;
                // Per-month amount for the monthly comparison. Example: 29.99 / 6 ≈ 5.00, and
                // Math.ceil later makes it 5 (a value of 5.01 would become 6).
                float monthlyPrice6 = priceAmount6 / 6.0f;
                if (sixMonthRateText != null && this.countdownText != null && sixMonthPerMonthText != null && this.dateText != null && formattedPrice6 != null && !formattedPrice6.isEmpty()) {
                    String formattedSixMonthPriceByCurrency = Logger2.formatPrice(this.priceLabelSixMonth, formattedPrice6);
                    this.countdownText.setText(formattedSixMonthPriceByCurrency);
                    String formattedSixMonthText = Logger2.formatPrice(this.priceLabelSixMonth, formattedPrice6);
                    String mSixMonthText = String.format(this.analyticsEvent, formattedSixMonthText);
                    sixMonthPerMonthText.setText(mSixMonthText);
                    String planTitle2 = getProductTitle(sixMonthPricingDetails);
                    if (activeProductId.equals(getPlanLabel(5))) {
                        float sixMonthsPerYear = 26.0715f;
                        // Divides the six-month amount by 26.0715 and rounds up. Example: 29.99 /
                        // 26.0715 ≈ 1.15, which gives 2.
                        int monthlyPrice = (int) Math.ceil((priceAmount6 / sixMonthsPerYear));
                        StringBuilder mMonthlyText = new StringBuilder().append(monthlyPrice);
                        sixMonthRateText.setVisibility(View.VISIBLE);
                        this.dateText.setVisibility(View.VISIBLE);
                        TextView mText4 = sixMonthRateText;
                        String mBadgeText = this.badgeLabel;
                        BundleUtils2.setFormattedText(mMonthlyText, mBadgeText, planTitle2, mText4);
                        int monthlyDiscountPercent3 = Logger2.computeDiscountPercent(5, 2, basePriceMicros, micros6);
                        String discountPercent5Str = BundleUtils2.buildWithSuffix(monthlyDiscountPercent3, new StringBuilder(), "%");
                        String formattedSixMonthText3 = String.format(this.consumableProductId, discountPercent5Str);
                        this.dateText.setText(formattedSixMonthText3);
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        int monthlyPrice3 = (int) Math.ceil(monthlyPrice6);
                        StringBuilder mSixMonthsText = new StringBuilder().append(monthlyPrice3);
                        sixMonthRateText.setVisibility(View.VISIBLE);
                        this.dateText.setVisibility(View.VISIBLE);
                        TextView mText4 = sixMonthRateText;
                        String mPerMonthText = this.priceTagPerMonth;
                        BundleUtils2.setFormattedText(mSixMonthsText, mPerMonthText, planTitle2, mText4);
                        // Same discount call as the branch above but with different leading
                        // arguments; basePriceMicros is again the reference.
                        int monthlyDiscountPercent4 = Logger2.computeDiscountPercent(1, 2, basePriceMicros, micros6);
                        String discountPercent6Str = BundleUtils2.buildWithSuffix(monthlyDiscountPercent4, new StringBuilder(), "%");
                        String formattedSixMonthText4 = String.format(this.consumableProductId, discountPercent6Str);
                        this.dateText.setText(formattedSixMonthText4);
                    } else {
                        sixMonthRateText.setVisibility(View.GONE);
                        this.dateText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback uses the preset six-month strings and activeDefaultSixMonthOffer. The
                // catch covers String.format pattern errors.
                try {
                    if (sixMonthRateText != null) {
                        TextView countdownText = this.countdownText;
                        if (countdownText != null && this.dateText != null && sixMonthPerMonthText != null) {
                            countdownText.setText(priceLabelSixMonth);
                            sixMonthPerMonthText.setText(String.format(analyticsEvent, priceLabelSixMonth));
                            if (activeProductId.equals(getPlanLabel(5))) {
                                sixMonthRateText.setVisibility(View.VISIBLE);
                                dateText.setVisibility(View.VISIBLE);
                                String bText = sixMonthWeeklyPrice + badgeLabel;
                                sixMonthRateText.setText(bText);
                                String mDateDiscount = activeDefaultSixMonthOffer;
                                String text6 = String.format(consumableProductId, mDateDiscount);
                                dateText.setText(text6);

                            } else if (activeProductId.equals(monthlyProductIdValue)) {
                                sixMonthRateText.setVisibility(View.VISIBLE);
                                dateText.setVisibility(View.VISIBLE);
                                String bText = sixMonthMonthlyPrice + priceTagPerMonth;
                                sixMonthRateText.setText(bText);
                                String mDateDiscount = activeDefaultSixMonthOffer;
                                String text6 = String.format(consumableProductId, mDateDiscount);
                                dateText.setText(text6);

                            } else {
                                sixMonthRateText.setVisibility(View.GONE);
                                dateText.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
        // Yearly block, keyed on planTypeSetting. It builds yearlyPrice and a bracketed subtext,
        // then, when billing allows, adds intro-offer trial text that uses both.
        if (planTypeSetting != null && !planTypeSetting.isEmpty()) {
            String debugCode5 = GsonProvider.concat(source, " setTwelveMonthPriceByCurrency() ");
            ProductPricing twelveMonthPricingDetails = Logger2.getProductPricing(
                    this.planTypeSetting,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode5,
                    this.mContext
            );
            // The subtext stays "" when activeProductId matches none of the three plans.
            String yearlySubText = "";
            String yearlyPrice;
            if (twelveMonthPricingDetails != null) {
                String formattedPrice5 = twelveMonthPricingDetails.formattedPrice;
                long priceAmountMicros5 = twelveMonthPricingDetails.priceAmountMicros;
                float priceAmount5 = (float) priceAmountMicros5 / 1000000.0f;
                // Label-formatted yearly price; the empty-price path below replaces it with
                // priceLabelYearly.
                yearlyPrice = Logger2.formatPrice(this.priceLabelYearly, formattedPrice5);

                if (formattedPrice5 != null && !formattedPrice5.isEmpty()) {
                    if (privacyText != null) {
                        // When billing is unavailable and BillingManager's showFallbackPrice is
                        // set, the price is formatted under currentSkuId instead of
                        // priceLabelYearly.
                        if (!BillingManager.getInstance().isBillingAvailable(mContext) && BillingManager.getInstance().showFallbackPrice) {
                            String formattedYearlyPrice = Logger2.formatPrice(this.currentSkuId, formattedPrice5);
                            String yearlyPriceStr = String.format(this.couponCode, formattedYearlyPrice);
                            privacyText.setText(yearlyPriceStr);
                        } else {
                            String formattedYearlyPrice = Logger2.formatPrice(this.priceLabelYearly, formattedPrice5);
                            String yearlyPriceStr = String.format(this.couponCode, formattedYearlyPrice);
                            privacyText.setText(yearlyPriceStr);
                        }
                    }
                    String planTitle5 = getProductTitle(twelveMonthPricingDetails);
                    if (activeProductId.equals(getPlanLabel(5))) {
                        float weeksPerYear = 52.1429f;
                        // Weekly equivalent of the yearly amount. Example: 59.99 / 52.1429 ≈ 1.15.
                        // It is formatted by BundleUtils2 and wrapped in parentheses with
                        // badgeLabel and the product title.
                        float weeklyPrice = priceAmount5 / weeksPerYear;
                        String formattedWeeklyPrice = BundleUtils2.formatAmount(weeklyPrice, new StringBuilder(""));
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils2.buildPriceLabel(GsonProvider.builderOf(formattedWeeklyPrice), this.badgeLabel, planTitle5, mOpenBracket, ")");
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        // Monthly equivalent: 59.99 / 12 ≈ 5.00, wrapped in parentheses with
                        // priceTagPerMonth.
                        float monthlyPrice = priceAmount5 / 12.0f;
                        String monthlyPriceStr = BundleUtils2.formatAmount(monthlyPrice, new StringBuilder(""));
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils2.buildPriceLabel(GsonProvider.builderOf(monthlyPriceStr), this.priceTagPerMonth, planTitle5, mOpenBracket, ")");
                    } else if (activeProductId.equals(this.lifetimeProductId)) {
                        // Half of the yearly amount, e.g. 59.99 / 2 ≈ 30.00. Unlike the other two,
                        // it is appended to the title without parentheses.
                        float sixMonthPrice = priceAmount5 / 2.0f;
                        String sixMonthPriceStr = BundleUtils2.formatAmount(sixMonthPrice, new StringBuilder(""));
                        yearlySubText = planTitle5.concat(GsonProvider.builderOf(sixMonthPriceStr).append(this.priceTagPerSixMonth).toString());
                    }
                } else {
                    // The pricing object exists but its price is empty: this uses the same preset
                    // subtexts as the no-pricing branch.
                    if (activeProductId.equals(getPlanLabel(5))) {
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.badgeLabel, ")", mOpenBracket.append(this.yearlyWeeklyPrice));
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        StringBuilder side = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.priceTagPerMonth, ")", side.append(this.yearlyMonthlyPrice));
                    } else if (activeProductId.equals(this.lifetimeProductId)) {
                        StringBuilder end = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.priceTagPerSixMonth, ")", end.append(this.billingError));
                    }

                    yearlyPrice = priceLabelYearly;
                }
            } else {
                if (activeProductId.equals(getPlanLabel(5))) {
                    StringBuilder mOpenBracket = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.badgeLabel, ")", mOpenBracket.append(this.yearlyWeeklyPrice));
                } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                    StringBuilder side = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.priceTagPerMonth, ")", side.append(this.yearlyMonthlyPrice));
                } else if (activeProductId.equals(this.lifetimeProductId)) {
                    StringBuilder end = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.priceTagPerSixMonth, ")", end.append(this.billingError));
                }

                yearlyPrice = priceLabelYearly;
            }
            // The trial text needs billing available, a live context and an id that passes
            // Logger2.isValidProductId. Only then is the intro-offer label requested.
            if (BillingManager.getInstance().isBillingAvailable(mContext) && this.planTypeSetting != null && !this.planTypeSetting.isEmpty() && AppUtils2.isContextAlive(mContext)) {
                String planIdTwelve = this.planTypeSetting;
                boolean isCompletePressed40 = Logger2.isValidProductId(planIdTwelve);
                if (isCompletePressed40) {
                    String debugCode6 = GsonProvider.concat(source, "> setTwelveMonthPriceByCurrency() \n");
                    // An intro label that is null or empty means no trial, and the trial views are
                    // left untouched.
                    String introPrice = Logger2.fetchOfferLabel(this.mContext, planIdTwelve, debugCode6);
                    if (introPrice != null && !introPrice.isEmpty()) {
                        String debugCode7 = GsonProvider.concat(source, "> setTwelveMonthPriceByCurrency() \n");
                        // Product details for the yearly id, under the "b14" debug tag. The offer
                        // must have at least one phase before its pricing is read.
                        ProductDetails.SubscriptionOfferDetails subsBillingResult3 = DateFormatter.getValidFreeTrialPlan(
                                planIdTwelve,
                                "b14",
                                debugCode7,
                                this.mContext
                        );
                        if (subsBillingResult3 != null && subsBillingResult3.getPricingPhases() != null && !subsBillingResult3.getPricingPhases().getPricingPhaseList().isEmpty()) {
                            String defaultDebugTag2 = "b14";
                            String debugCode8 = GsonProvider.concat(source, "> setTwelveMonthPriceByCurrency() \n");
                            ProductDetails.PricingPhase freeTrialPricingDetails = DateFormatter.getFirstPricePhase(
                                    subsBillingResult3,
                                    defaultDebugTag2,
                                    debugCode8,
                                    this.mContext
                            );
                            if (freeTrialPricingDetails != null) {
                                String freePeriod = freeTrialPricingDetails.getFormattedPrice();
                                if (freePeriod != null) {
                                    // A phase price of "Free" (any case) gives the free-trial
                                    // wording; any other price gives "<intro> For <price>".
                                    boolean isFreePeriod = freePeriod.equalsIgnoreCase("Free");
                                    if (isFreePeriod) {
                                        if (this.freeTrialDetailsText != null) {
                                            this.freeTrialDetailsText.setVisibility(View.VISIBLE);
                                            this.freeTrialDetailsText.setText(introPrice.concat(" free, then just ").concat(yearlyPrice).concat("/year").concat(" ").concat(yearlySubText));
                                        }
                                        TextView trialPriceDescription = this.trialDetailText;
                                        if (trialPriceDescription != null) {
                                            // Example: an intro label of "3-Day" becomes "3 day
                                            // free, then " followed by yearlyPrice and " per
                                            // year".
                                            String formattedPrice13 = introPrice.replace("-", " ").toLowerCase();
                                            String formattedTrialPeriod = formattedPrice13.concat(" free, then ");
                                            this.trialDetailText.setVisibility(View.VISIBLE);
                                            String formattedPrice12 = formattedTrialPeriod.concat(yearlyPrice).concat(" per year");
                                            this.trialDetailText.setText(formattedPrice12);
                                        }
                                    } else {
                                        String formattedPrice9 = introPrice + " For " + freePeriod;
                                        if (this.freeTrialDetailsText != null) {
                                            this.freeTrialDetailsText.setVisibility(View.VISIBLE);
                                            this.freeTrialDetailsText.setText(formattedPrice9);
                                        }
                                        TextView defaultTrial = this.trialDetailText;
                                        if (defaultTrial != null) {
                                            String formattedPrice11 = introPrice + " For " + freePeriod;
                                            this.trialDetailText.setVisibility(View.VISIBLE);
                                            this.trialDetailText.setText(formattedPrice11);
                                        }
                                    }
                                }
                            }

                            try {
                                String[] parts = introPrice.split("-");
                                String freeTrialNumberOnly = parts[0].trim();
                                Integer.parseInt(freeTrialNumberOnly);
                            } catch (NumberFormatException numberformatException) {
                                numberformatException.printStackTrace();
                            }

                        }
                    }

                }

            }

        }

    }

    /*
     * Shows a bottom-sheet paywall with weekly, monthly, six-month and yearly subscription cards plus
     * a one-time purchase. It restyles those cards to show both the user's current choice and any
     * product already owned. selectedPlanPostion is the shared selection state: onClick writes it, and
     * updatePlanViews, getSelectedPlanKey and getPlanLabel read it to map a card to one of the product
     * id fields. onAttach must run first, because it parses the plan configuration those ids come
     * from. Billing callbacks either hop to the UI thread or re-query BillingManager, and
     * handlePurchaseResult clears stored purchase flags before it redraws or re-validates.
     */
    public BitmapPool shimmerHelper;
    public Activity activity;
    public FilePicker progressDialog;
    /**
     * When true, onClick lazily creates autoClickHandler on the main looper before it handles the
     * tapped view.
     */
    public boolean isClicked;
    public CardView topCard;
    public ShapeableImageView ivPaywall;
    public ImageView ivClose;
    public TextView txtLifetimePrice;
    public TextView backupSubsPrice;
    public TextView txtSubscriptionPeriod2;
    public TextView txtLifetimeCountryText;
    public TextView oneTimePurchaseText;
    public LinearLayout offerContainer;
    public RelativeLayout cardMostPopularView;
    public CardView twelveMonthCardV8;
    public RelativeLayout mediaViewLayout;
    public DelayedTask3 runnable;
    public CardView sixMonthCardV6;
    public CardView oneMonthCardV6;
    public Handler autoClickHandler;
    public LinearLayout containerOfferV8Section;
    public LinearLayout containerOfferV6;
    public LinearLayout containerOfferV1;
    /**
     * Selection codes used throughout: 0 one-time purchase, 1 monthly, 2 six-month, 3 yearly, 5
     * weekly; 4 maps only to extraPlanProductId in getPlanLabel.
     */
    public int selectedPlanPostion = 0;
    public String purchasedProductId = "";
    public String packageNameSixMonth = "";
    public String activeMonthlySku = "";
    public String activeSixMonthSku = "";
    public String activeTwelveMonthSku = "";
    public String purchasePlanId = "";
    public String packageNameMonthly = "";
    public String packageNameTwelveMonth = "";
    public String relevantPackageName = "";
    public String planYearlyId = "";
    public String planSixMonthId = "";
    public String packageNameTrial = "";
    /**
     * updateSelectedPlan adds the current billing product id here for position 1 without
     * duplicating it, and removes it for any other position.
     */
    public final ArrayList<String> listItemsToConsume = new ArrayList<>();
    public final ArrayList listConsumed = new ArrayList<>();
    public final ArrayList nonConsumablePurchaseIds = new ArrayList<>();
    public final ArrayList listNotEligibleSku = new ArrayList<>();
    public final ArrayList<String> listEligibleSku = new ArrayList<>();
    public final ArrayList listPendingSku = new ArrayList<>();
    public final ArrayList listPurchasedSku = new ArrayList<>();
    public String extraPlanProductId = "";
    public String sixMonthProductId = "";
    /**
     * Set to inAppProductType by the one-time cards and to subsProductType by the subscription
     * cards on every accepted tap.
     */
    public String currentSelectedProductId = "";
    public String inAppProductType = "";
    public String subsProductType = "";
    public String planName = "";
    public String planNameSub = "";
    public boolean isProVersionActive = false;
    public String planNameSubThree = "";
    public String planNameSubFour = "";
    public String planNameSubFive = "";
    public String priceLifetime = "";
    public String lastTempSku = "";
    public String highlightBorderColor = "";
    public String offerSubtitle = "";
    public String defaultPrice = "";
    public String offerDescription = "";
    public String offerFooterText = "";
    public String offerDetail = "";
    public String termsOfUseUrl = "";
    public String faqUrl = "";
    public String supportUrl = "";
    public String privacyPolicyUrl = "";
    public String noPurchasesToRestore = "";
    /**
     * Debounce flag: each plan-card case clears it before acting, so a second tap is ignored by
     * that case until something sets it back to true.
     */
    public boolean canClick = true;
    /**
     * 1000 ms when the selected plan's purchase is stale and manageSubscription was started,
     * otherwise 0. A tap on an already-selected card reuses the last value.
     */
    public int autoClickDelay = 0;
    public String colorAccent = "";
    public String colorAccentHex = "";
    public String borderColor = "";
    public boolean isAdReassignPopup = false;
    /**
     * Read from the "is_come_from_marketplace" argument in onAttach; chooses whether the plan JSON
     * and its loaded/cached flags come from MarketplaceConfig or BillingManager.
     */
    public boolean isBothAppPurchase = false;

    /**
     * Runs in three passes: it highlights the selected card, marks the card of the owned product,
     * then compares the stored purchase with the selection to pick the price/animation state.
     * Nothing runs once the activity is gone or the fragment is detached.
     */
    public final void updatePlanViews() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            if (!AppUtils2.isContextAlive(activity)) {
            }
            if (!isAdded()) {
            }
            if (!isVisible()) {
            }
            return;
        }

        // Runs before the highlight so the selected card's border and elevation are applied after
        // the disabled plans have been hidden.
        hideDisabledPlans();

        // Each case draws the accent border on the plan's container and raises its card to
        // elevation 5. Position 0 (one-time) and 4 have no case, so no card is highlighted for
        // them.
        switch (selectedPlanPostion) {
            case 5:
                showSubscriptionLayout();
                if (benefitsContainer != null) {
                    styleBrownBorder(benefitsContainer, colorAccent, colorAccentHex);
                }

                if (oneWeekCard != null) {
                    float elevationPx = 5;
                    oneWeekCard.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        // The empty/null guard keeps Color.parseColor from being handed an unset
                        // accent; on API 28+ the same colour tints both the ambient and spot
                        // shadows.
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            oneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                            oneWeekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;
            case 3:
                showSubscriptionLayout();
                if (containerOfferV8Section != null) {
                    styleBrownBorder(containerOfferV8Section, colorAccent, colorAccentHex);
                }
                if (twelveMonthCardV8 != null) {
                    float elevationPx = 5;
                    twelveMonthCardV8.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            twelveMonthCardV8.setOutlineAmbientShadowColor(shadowColor);
                            twelveMonthCardV8.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 2:
                showSubscriptionLayout();
                if (containerOfferV6 != null) {
                    styleBrownBorder(containerOfferV6, colorAccent, colorAccentHex);
                }
                if (sixMonthCardV6 != null) {
                    float elevationPx = 5;
                    sixMonthCardV6.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            sixMonthCardV6.setOutlineAmbientShadowColor(shadowColor);
                            sixMonthCardV6.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 1:
                showSubscriptionLayout();
                if (containerOfferV1 != null) {
                    styleBrownBorder(containerOfferV1, colorAccent, colorAccentHex);
                }
                if (oneMonthCardV6 != null) {
                    float elevationPx = 5;
                    oneMonthCardV6.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            oneMonthCardV6.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCardV6.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
        }
        // Second pass: finds which plan's product id equals the active product and shows that
        // plan's purchased banner. For example, a monthly match borders containerOfferV1, shows
        // lifetimePurchasedBanner and hides countdownText.
        final String activeKey = getActiveProductId();
        // The non-empty check matters because unset plan ids are "", so an empty active id would
        // otherwise match every unconfigured plan.
        if (AppUtils2.isContextAlive(activity) && isAdded() && !activeKey.isEmpty()) {
            // getPlanLabel(5) is weeklyProductId, so this is the weekly comparison.
            if (activeKey.equals(getPlanLabel(5))) {
                // Weekly plan
                if (festivalBanner != null && bottomBarLayout != null) {
                    if (benefitsContainer != null && oneWeekCard != null) {
                        styleBorderDrawable(benefitsContainer, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        festivalBanner.setVisibility(View.VISIBLE);
                    }
                }

            } else if (activeKey.equals(monthlyProductId)) {
                // Monthly plan
                if (lifetimePurchasedBanner != null) {
                    if (containerOfferV1 != null && oneMonthCardV6 != null && countdownText != null) {
                        styleBorderDrawable(containerOfferV1, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        lifetimePurchasedBanner.setVisibility(View.VISIBLE);
                        countdownText.setVisibility(View.GONE);
                    }
                }

            } else if (activeKey.equals(sixMonthProductId)) {
                // Six-month plan
                if (monthlyOptionLayout != null) {
                    if (containerOfferV6 != null && sixMonthCardV6 != null && oneTimePurchaseText != null) {
                        styleBorderDrawable(containerOfferV6, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        monthlyOptionLayout.setVisibility(View.VISIBLE);
                        oneTimePurchaseText.setVisibility(View.GONE);
                    }
                }

            } else if (activeKey.equals(yearlyProductId) && mediaViewLayout != null) {
                // Yearly plan
                if (containerOfferV8Section != null && twelveMonthCardV8 != null && txtSubscriptionPeriod2 != null && cardMostPopularView != null) {
                    styleBorderDrawable(containerOfferV8Section, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    mediaViewLayout.setVisibility(View.VISIBLE);
                    txtSubscriptionPeriod2.setVisibility(View.GONE);
                    cardMostPopularView.setVisibility(View.GONE);
                    if (backupSubsPrice != null) {
                        // The yearly purchased state also swaps the backup price line for the
                        // purchased subtitle text.
                        backupSubsPrice.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                }
            }
        }

        // Signed-in users are checked against the verified subscription JSON. Others are checked
        // against the purchase JSON stored under getUserSegment, and
        // GsonProvider.shouldSkipPurchaseCheck can bypass that check.
        if (SignInManager.isSignedInAndEnabled()) {
            SubscriptionInfo dataEntry = null;
            final String selectedKey = getSelectedPlanKey();
            if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                try {
                    final Gson gson = JsonUtils.subscriptionGson();
                    final String jsonString = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    // A parse failure is only printed and leaves dataEntry null. In that case this
                    // branch calls neither the animation methods nor setPriceTextTwo, so the price
                    // area keeps its previous state.
                    dataEntry = gson.fromJson(jsonString, SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (dataEntry != null) {
                    final String purchasedProductIdCheck = getCurrentPurchaseId();
                    // Only when the selected plan is the purchased plan and an auto-renew status
                    // exists: "1" stops the loading animation, any other value starts it. A null
                    // status falls through to setPriceTextTwo.
                    if (!(purchasedProductIdCheck == null || purchasedProductIdCheck.isEmpty()) && selectedKey.equals(purchasedProductIdCheck) && dataEntry.getAutoRenewStatus() != null) {
                        if (Objects.equals(dataEntry.getAutoRenewStatus(), "1")) {
                            stopLoadingAnimation();
                        } else {
                            startLoadingAnimation();
                        }
                        applyFestivalHighlight();
                    } else {
                        setPriceTextTwo();
                    }
                }

            } else {
                setPriceTextTwo();
            }
        } else {
            PurchaseInfo dataEntry = null;
            final String selectedKey = getSelectedPlanKey();
            if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getUserSegment() != null && !GsonProvider.shouldSkipPurchaseCheck()) {
                try {
                    final Gson gson = JsonUtils.purchaseGson();
                    final String jsonString = AppPreferences.getInstance().getUserSegment();
                    dataEntry = gson.fromJson(jsonString, PurchaseInfo.class);
                } catch (JsonSyntaxException jsonError) {
                    jsonError.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (dataEntry != null) {
                    // First non-empty product id of the stored purchase
                    String purchasedProductIdCheck = "";
                    if (GsonProvider.countProducts(dataEntry) > 0) {
                        Iterator iterator = dataEntry.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String id = (String) iterator.next();
                            if (id != null && id.length() > 0) {
                                purchasedProductIdCheck = id;
                                break;
                            }
                        }
                    }
                    if (!purchasedProductIdCheck.isEmpty() && selectedKey.equals(purchasedProductIdCheck)) {
                        // Both renewal states apply the festival highlight; only the loading
                        // animation differs between auto-renewing and not.
                        if (dataEntry.isAutoRenewing()) {
                            stopLoadingAnimation();
                            applyFestivalHighlight();
                        } else {
                            startLoadingAnimation();
                            applyFestivalHighlight();
                        }
                    } else {
                        setPriceTextTwo();
                    }
                }
            } else {
                setPriceTextTwo();
            }
        }
    }

    /**
     * Prefers the amount extracted from formattedPrice, then the currency code, then defaultPrice.
     * For example, a null or empty amount with currency "USD" returns "USD", and both missing
     * returns defaultPrice.
     */
    public final String getProductTitle(ProductPricing paidProductDetails) {
        final String productPrice = paidProductDetails.formattedPrice;
        final String productCurrency = paidProductDetails.priceCurrencyCode;
        final String priceAmount = Logger2.extractPriceAmount(productPrice);

        return (priceAmount != null && !priceAmount.isEmpty()) ? priceAmount :
                (productCurrency != null && !productCurrency.isEmpty()) ? productCurrency :
                        defaultPrice;
    }

    /**
     * Clears the stored purchase detail and both ad-free flags before either path runs, so the
     * following UI work starts from a not-purchased state.
     */
    public final void handlePurchaseResult(boolean isSuccess, SyncTrigger source) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setIsAd32free(false);

        if (SignInManager.isSignedInAndEnabled()) {
            // Restore and purchase sources go back through sign-in with the same source; any other
            // source skips straight to setUiAfterValidation2.
            if (source == SyncTrigger.RESTORE || source == SyncTrigger.PURCHASE_IN_APP || source == SyncTrigger.PURCHASE_SUBS || source == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, source);
            } else {
                setUiAfterValidation2(source);
            }
        } else {
            // isSuccess is used only on this signed-out path. A RESTORE source also shows
            // noPurchasesToRestore before the sections are redrawn in the not-purchased state.
            updateSelectedPlanType(isSuccess);
            refreshPurchaseSnapshot();

            if (source == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, noPurchasesToRestore);
            }

            isAdReassignPopup = false;
            resolvePriceAmount();
            updateSectionVisibility();
            showPurchaseUi("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Maps a selection code to its product id field; 0 and any unknown code give "", which no
     * non-empty active id can equal.
     */
    public final String getPlanLabel(int position) {
        switch (position) {
            case 1:
                return monthlyProductId;
            case 2:
                return sixMonthProductId;
            case 3:
                return yearlyProductId;
            case 4:
                return extraPlanProductId;
            case 5:
                return weeklyProductId;
        }
        return "";
    }

    /**
     * For position 1 it clears packageNameSixMonth, queues the current billing product for
     * consumption and returns "". For any other position it removes that id from the eligible and
     * consume lists and returns it. For example, position 3 with current id "x" drops "x" from
     * both lists and returns "x".
     */
    public final String updateSelectedPlan(int selectedPosition) {
        String currentPurchaseKey = BillingManager.getInstance().getCurrentProductId();

        if (selectedPosition == 1) {
            packageNameSixMonth = "";
            if (!listItemsToConsume.contains(currentPurchaseKey)) {
                listItemsToConsume.add(currentPurchaseKey);
            }
            return "";
        }

        listEligibleSku.remove(currentPurchaseKey);
        listItemsToConsume.remove(currentPurchaseKey);

        return currentPurchaseKey;
    }

    @Override
    public final void onPurchaseCompleted(SyncTrigger source) {
        setUiAfterValidation2(source);
    }

    /**
     * Created lazily on first use with the attached activity and then reused, so it needs onAttach
     * to have set activity first.
     */
    public final FilePicker getLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new FilePicker(activity);
        }

        return progressDialog;
    }

    /**
     * Posts PurchaseUiRunnable with this fragment and the source through runOnUiThread. The guard
     * keeps work from being queued once the activity is gone or the fragment is detached.
     */
    @Override
    public final void loadAllPages(SyncTrigger source) {
        final String logTag = ApiConstants.BASE_URL;

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }

        activity.runOnUiThread(new PurchaseUiRunnable(this, source, 0));
    }


    /**
     * Resets are handled only by asking BillingManager to refresh purchases; no UI changes happen
     * here.
     */
    @Override
    public final void onPurchaseReset() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Same mapping as getPlanLabel except position 4 returns "". This means the extra plan is
     * never treated as the selected subscription when updatePlanViews compares it with the stored
     * purchase.
     */
    public final String getSelectedPlanKey() {
        switch (selectedPlanPostion) {
            case 1:
                return monthlyProductId;
            case 2:
                return sixMonthProductId;
            case 3:
                return yearlyProductId;
            case 5:
                return getPlanLabel(5);
            default:
                return "";
        }
    }

    /**
     * Context must be an Activity, or the cast throws before anything else runs. The plan JSON
     * source depends on isBothAppPurchase. An invalid config falls back to defaults, and a valid
     * config whose source is neither loaded nor cached is reset before loadPlanConfig.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        shimmerHelper = new BitmapPool(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (getArguments() != null) {
                    isBothAppPurchase = getArguments().getBoolean("is_come_from_marketplace", false);
                }

                String planJson;
                if (isBothAppPurchase) {
                    planJson = MarketplaceConfig.getInstance().getPaywallConfigJson();
                } else {
                    planJson = BillingManager.getPaywallConfigJson();
                }

                if (planJson != null && !planJson.isEmpty()) {
                    Gson gson = JsonUtils.configGson();
                    paywallConfig = gson.fromJson(planJson, FestivalPaywallResponse.class);

                    // Validity is judged by ProManager; any Throwable during parsing or loading is
                    // caught below and also ends in applyDefaultPaywallConfig.
                    if (!ProManager.getInstance().isValidConfig(paywallConfig)) {
                        applyDefaultPaywallConfig();
                    } else if (isBothAppPurchase) {
                        if (!AppUtils2.isMarketplaceConfigLoaded && !AppUtils2.isMarketplaceConfigCached) {
                            resetPlanConfig();
                        }
                    } else {
                        if (!AppUtils2.isPaywallConfigLoaded && !AppUtils2.isPaywallConfigCached) {
                            resetPlanConfig();
                        }
                    }
                } else {
                    applyDefaultPaywallConfig();
                }
                loadPlanConfig();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            applyDefaultPaywallConfig();
        }
        // super.onAttach runs only after the configuration has been chosen, and the ad and
        // colour-step loads follow it whether or not parsing succeeded.
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    @Override
    public final void onClick(final View view) {

        if (isClicked) {
            if (autoClickHandler == null) {
                autoClickHandler = new Handler(Looper.getMainLooper());
            }
            autoClickHandler.removeCallbacks(null);
        }

        // Link cases open a custom tab and show err_no_app_found if opening throws. Plan cases
        // share one pattern: gated by canClick, change the selection, then repost runnable on
        // clickHandler.
        switch (view.getId()) {
            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded())
                    finishFlow();
                break;

            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, faqUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, supportUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewTermsOfUseLink:
            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, termsOfUseUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, privacyPolicyUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;


            case com.planner.journal.R.id.layBtnConsume: {
                final String logTag = ApiConstants.BASE_URL;
                break;
            }

            // Always resets the selection to the one-time purchase (position 0) and restyles
            // before checking whether the free-trial purchase should start.
            case com.planner.journal.R.id.containerOfferPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = inAppProductType;
                    selectedPlanPostion = 0;
                    hideDisabledPlans();
                    applyCardStyle();
                    applyPlanSelectionStyle();
                    markFromSourceIfSet();
                    // Evaluated after the selection was changed and restyled above, so it sees the
                    // updated plan state.
                    if (isCurrentPlanDefault()) {
                        startFreeTrialPurchase();
                    }
                }
                // Posted even when canClick blocked the tap, so repeated taps keep rescheduling
                // runnable.
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Unlike containerOfferPurchase, this card changes the selection only when the current
            // plan is not already the default. The inner check runs after that change and can
            // therefore differ from the outer one.
            case com.planner.journal.R.id.containerOneTimePurchase:
                if (canClick) {
                    canClick = false;
                    if (!isCurrentPlanDefault()) {
                        currentSelectedProductId = inAppProductType;
                        selectedPlanPostion = 0;
                        hideDisabledPlans();
                        applyCardStyle();
                        applyPlanSelectionStyle();
                        markFromSourceIfSet();
                        if (isCurrentPlanDefault()) {
                            startFreeTrialPurchase();
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Sets only the product type; the card selection and styling are left as they are.
            case com.planner.journal.R.id.layInAppPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = inAppProductType;
                    markFromSourceIfSet();
                    if (isCurrentPlanDefault()) {
                        startFreeTrialPurchase();
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // For example, tapping monthly while yearly is selected sets position 1, restyles and
            // redraws. If the purchase is stale, it starts manageSubscription and posts runnable
            // after 1000 ms. Tapping monthly again only reposts with the previous delay.
            case com.planner.journal.R.id.layParentOneMonth:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 1) {
                        selectedPlanPostion = 1;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;
            // Same flow as the monthly card, for position 2.
            case com.planner.journal.R.id.layParentSixMonths:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 2) {
                        selectedPlanPostion = 2;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;
            // Same flow as the monthly card, for position 3.
            case com.planner.journal.R.id.layParentTwelveMonths:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 3) {
                        selectedPlanPostion = 3;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;

            // Same flow as the monthly card, for position 5, which getPlanLabel maps to
            // weeklyProductId.
            case com.planner.journal.R.id.layParentWeek:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 5) {
                        selectedPlanPostion = 5;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;

            // Starts subscription management for whatever card is already selected, without
            // changing the selection, then reposts after 800 ms.
            case com.planner.journal.R.id.laySubsPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    manageSubscription();
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Not gated by canClick. The RESTORE source is what handlePurchaseResult checks before
            // showing noPurchasesToRestore.
            case com.planner.journal.R.id.txtViewRestorePurchase:

                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                break;

        }
    }

    /**
     * Only tablets are adjusted, and only for landscape or portrait. The cast requires topCard's
     * parent to supply layout params of that type.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (topCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topCard.getLayoutParams();
                    // Landscape uses 0.9 and 0.27 for these two params; portrait below uses 0.7
                    // and 0.55. setLayoutParams re-applies them so the layout is requested again.
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.27f;
                    topCard.setLayoutParams(params);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (topCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.7f;
                    params.matchConstraintPercentWidth = 0.55f;
                    topCard.setLayoutParams(params);
                }
            }
        }
    }

    /*
     * A bottom-sheet paywall whose onCreate gathers everything the sheet needs before any view exists.
     * It reads launch arguments into analytics and template fields, loads product ids, prices, labels
     * and links from string and array resources, and pulls the current plan, product and order ids
     * from BillingManager. It also logs an analytics bundle, increments the stored paywall open count
     * and builds a left-to-right gradient for the selection border. Only after all of these fields are
     * filled does it call updateSelectedPlanType(true) and then resolvePriceAmount(). Those two calls,
     * like the listener callbacks, read the public fields set here.
     */
    /**
     * Almost every field is public and starts as an empty string, false or 0, and gets its real value
     * during onCreate. Fields copied from the arguments Bundle can still become null when a key is
     * missing, because Bundle.getString returns null for absent keys. That is why the code checks them
     * for null before use.
     */

    public String freeTrialDescription = "";
    public String weeklyPriceDescription = "";
    public String monthlyPriceDescription = "";
    public String sixMonthlyPriceDescription = "";


    public String activeDefaultMonthOffer = "";


    public String oneMonthOffLabel = "";
    public String sixMonthOffLabel = "";
    public String inAppLabel = "";
    public String subsLabel = "";
    public String restoredSuccessMessage = "";
    public String restoreRetryMessage = "";
    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String purchaseType = "";

    /**
     * Stays null when the activity is not alive, the fragment is not added, or the drawable lookup
     * returns null, so readers must check for null.
     */
    public GradientDrawable buttonBackground;
    public String comeFromOnboarding = "";

    /**
     * True only when the come_from_onboarding argument equals "get_started"; a missing or empty
     * argument gives false.
     */
    public boolean isGetStartedFlow;
    public String studentActiveAdFreePurchaseId = "";
    public String studentActiveWeeklyPurchaseId = "";
    public String studentActiveMonthlyPurchaseId = "";
    public String studentActiveSixMonthlyPurchaseId = "";
    public String studentActiveTwelveMonthlyPurchaseId = "";
    public String studentOffersMonthlyPurchaseId = "";
    public String studentOffersSixMonthlyPurchaseId = "";
    public String studentOffersTwelveMonthlyPurchaseId = "";


    public String metaAdFreePurchaseId = "";
    public String metaOffersTwelveMonthlyPurchaseId = "";
    public boolean cameFromAppStartUp;

    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String scholarshipTwelveMonthlyPurchaseId = "";

    /**
     * These lists are final and are cleared and refilled in onCreate, so running onCreate again on
     * the same instance does not add duplicate ids.
     */
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public String selectedPlanLabel = "";
    public String billingProductId = "";
    public String billingOrderId = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";

    public String studentActiveTwelveMonthlyAmount = "";
    public String lifetimeDiscountAmount = "";
    public String lifetimeOfferPriceText = "";

    public String activePerWeeklyOfMonth = "";
    public String activePerWeeklyOfSixMonthly = "";
    public String activePerWeeklyOfTwelveMonthly = "";

    public String priceCurrency = "";

    public String activePerSixMonthOfTwelveMonthly = "";
    public String activePerMonthOfTwelveMonthly = "";

    public String activePerMonthOfSixMonthly = "";
    public String priceTagPerWeek = "";

    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    /**
     * -1 until onCreate reads the stored open count; after that it holds the count from before
     * this opening.
     */
    public int launchCount = -1;
    public boolean isManageSubscriptionButtonClicked = false;

    /**
     * Fills every field in a fixed order: saved-state check, arguments, resources, billing state,
     * analytics, open counter, gradient, and finally plan type and price resolution. The last two
     * steps depend on the earlier ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 0 is DialogFragment.STYLE_NORMAL
        setStyle(0, R.style.BSDStyle);
        // finishFlow runs before super.onCreate when the saved state asks for it, and the rest of
        // the method still runs afterwards.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory", false)) {
            finishFlow();
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, each time the fragment is created.
        isPremiumUser = AppPreferences.getInstance().isBillingSupported();

        Bundle arguments = getArguments();
        // Without arguments, every argument-backed field keeps its default: empty strings and
        // false flags.
        if (arguments != null) {
            analyticsSource = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            cameFromAppStartUp = arguments.getBoolean("is_come_from_app_start_up", false);
            cameFromHomeScreen = arguments.getBoolean("is_come_from_home_screen", false);
            analyticsOrigin = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            proFlag = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            isManageSubscriptionButtonClicked = arguments.getBoolean("manage_sub", false);

        }

        // Examples: "get_started" gives true, while null, "" or "home" give false. The null check
        // comes first so equals is never called on null.
        isGetStartedFlow = comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started");

        // The formatter keeps at most two fraction digits, rounding half-even. For example, 3.456
        // formats as "3.46" and 4.999 as "5". Grouping and separators follow the default locale.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);


        // Fragment getString needs the fragment attached to a context. The hostActivity.getString
        // calls need hostActivity set instead.
        logTag = getString(R.string.app_name);
        activeAdFreePurchaseId = hostActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);


        activeWeeklyPurchaseId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        metaAdFreePurchaseId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyPurchaseId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        studentActiveAdFreePurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentActiveWeeklyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentActiveMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentActiveSixMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentActiveTwelveMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialActiveTwelveMonthlyPurchaseId = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each array load is wrapped in its own try/catch. A failing lookup prints the stack trace
        // and leaves only that list empty, and the remaining lists still load.
        inactiveWeeklyPurchaseIds.clear();
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Billing state is read from the BillingManager singleton at creation time.
        // updateSelectedPlan receives pendingRequestCode, so that field must be set before this
        // point.
        activePlanId = BillingManager.getInstance().getActivePlanId();
        selectedPlanLabel = updateSelectedPlan(pendingRequestCode);
        billingProductId = BillingManager.getInstance().getBillingProductId();
        billingOrderId = BillingManager.getInstance().getBillingOrderId();
        activeProductId = BillingManager.getInstance().activeProductId;
        // The plan type setting mirrors the product id BillingManager reports as active.
        planTypeSetting = activeProductId;

        inAppLabel = hostActivity.getString(R.string.INAPP);
        subsLabel = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(R.string.BOTH);
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Integer.parseInt throws NumberFormatException if this resource is not a plain integer,
        // which would abort onCreate before the fields below are filled.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyAmount = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentActiveTwelveMonthlyAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);

        lifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeeklyOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        priceCurrency = getString(R.string.PRICE_CURRENCY);


        activePerSixMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        priceTagPerSixMonth = getString(R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(R.string.price_tag_per_month);
        priceTagPerWeek = getString(R.string.price_tag_per_week_w_small);

        activeDefaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        activeDefaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);


        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial);
        weeklyPriceDescription = getString(R.string.app_subs_description_weekly_price);
        monthlyPriceDescription = getString(R.string.app_subs_description_monthly_price);
        sixMonthlyPriceDescription = getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        inventoryQueryFailedMessage = hostActivity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        getString(R.string.btnContinue);
        manageSubscriptionsLabel = getString(R.string.btnManageSubscriptions);
        resubscribeLabel = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);


        // The trimmed trialButtonText is used when it has any non-space characters. An empty or
        // whitespace-only value such as "  " falls back to the try_it_free string.
        buyButtonLabel = ApiConstants.trialButtonText.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.trialButtonText.trim();

        // The initial plan selection comes from the parsed resource value. For example, a resource
        // value of "1" selects index 1.
        selectedPlanIndex = defaultPurchaseSelection;
        restoredSuccessMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);

        termsOfUseLink = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);

        priceTagPerMonth = getString(R.string.price_tag_per_month);

        // Each optional value goes into the bundle only when it is non-null and non-empty. Missing
        // arguments therefore add no keys instead of empty or null entries.
        Bundle bundle1 = new Bundle();
        if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) {
            bundle1.putString("purchase_from ", analyticsOrigin);
        }
        if (analyticsSource != null && !analyticsSource.isEmpty()) bundle1.putString("is_from", analyticsSource);
        if (templateId!=null && !templateId.isEmpty()) bundle1.putString("template_id", templateId);
        if (templateName!=null && !templateName.isEmpty()) bundle1.putString("template_name", templateName);
        if (categoryName!=null && !categoryName.isEmpty()) bundle1.putString("category_name", categoryName);
        if (proFlag!=null && !proFlag.isEmpty()) bundle1.putString("is_pro", proFlag);
        if (templateType!=null && !templateType.isEmpty()) bundle1.putString("template_type", templateType);
        if (searchText!=null && !searchText.isEmpty()) bundle1.putString("search_text", searchText);
        if (analyticsName != null && !analyticsName.isEmpty())
            bundle1.putString("name", analyticsName);
        // design_count is always added, turned into a string by concatenation. For example, a
        // count of 12 becomes "12".
        bundle1.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "y_t_o_f_common");


        // Reads the stored count and then writes count + 1. For example, a stored 3 leaves
        // launchCount at 3 and stores 4, so launchCount holds the number of earlier openings.
        launchCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(launchCount + 1);


        // The drawable and colours are fetched only while the host activity is alive and the
        // fragment is added. Otherwise buttonBackground stays null.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {

            buttonBackground = (GradientDrawable) ColorCompat.getDrawable(hostActivity, R.drawable.border_rect_offer_selection);
            if (buttonBackground != null) {
                try {
                    // Nine colours are spread evenly across the width at eighths. g7 sits at
                    // positions 6/8, 7/8 and 8/8, so the rightmost quarter is solid g7.
                    int[] colors = new int[]{
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)
                    };
                    // Any exception while setting colours, gradient type or orientation is printed
                    // and ignored. The drawable keeps whatever state it had reached.
                    buttonBackground.setColors(colors);
                    buttonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    buttonBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Called last, after the ids, amounts, labels and selection index above are set. Plan type
        // is resolved before price amounts.
        updateSelectedPlanType(true);
        resolvePriceAmount();


    }

    /*
     * Builds and tears down a bottom-sheet purchase screen. onCreateView inflates a tablet or phone
     * layout, binds every view it needs into public fields, and on tablets moves the central card
     * according to orientation. It also creates a main-thread Handler and a DelayedTask3 tied to this
     * fragment. onDestroyView unhooks listeners and drops those view references, and onDestroy
     * disconnects billing, resets sign-in state, clears ProManager.isActive and calls
     * releaseResources(). hostActivity must be assigned before onCreateView runs, and the view fields
     * hold usable views only between onCreateView and onDestroyView.
     */
    /**
     * Extends BaseBottomSheet, so it is shown as a bottom sheet. It also registers as its own click,
     * purchase and lifecycle listener, which lets one instance receive view clicks and billing
     * callbacks alike.
     */

    /**
     * Root of whichever layout onCreateView inflated; onCreateView returns it to the framework as
     * the fragment's view.
     */
    public View rootView;
    public TextView oneMonthPriceText;
    public TextView badgeText2;
    public TextView benefitThreeText, benefitFourText;

    /**
     * Despite its name, isPurchaseFlowActive is a TextView bound to the first feedback date label,
     * not a flag. Likewise, offerTimerText and offerTimerUnit hold feedback titles.
     */
    public TextView isPurchaseFlowActive;

    public TextView oneMonthActivePlanText;
    public TextView isFreeTrials, isFreeTrial2, isFreeTrial3;

    public TextView  blackAttentionText;
    public TextView durationText;

    public TextView faqButton;
    public RelativeLayout extraX3Layout;
    /**
     * Bound to layContainer. It is the only view whose layout params onCreateView edits, and only
     * on tablets.
     */
    public CardView contentCard;

    /**
     * Picks a layout, binds views, applies tablet positioning and sets up helpers before returning
     * the root. Every lookup goes through rootView, so the inflate step must come first.
     * findViewById returns null for any id the chosen layout lacks, which is why contentCard and
     * heroImage are null-checked before use.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The tablet layout is chosen whenever AppUtils2.isTablet returns true for hostActivity,
        // whatever the orientation. Orientation only affects the card placement further down.
        if (AppUtils2.isTablet(hostActivity)) {
            // attachToRoot is false, so the framework adds the returned view to the container
            // itself. Adding it here as well would put it in two parents.
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_free_trial_tab, container, false);
        } else {
             rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_free_trial, container, false);
            // Runs only for the phone layout, passing the close button and bottomView to
            // ContinuationUtils.applyBottomInsets. The tablet layout gets no such adjustment.
            ContinuationUtils.applyBottomInsets(rootView.findViewById(com.planner.journal.R.id.btnClose), rootView.findViewById(com.planner.journal.R.id.bottomView));


        }

        scrollView = rootView.findViewById(com.planner.journal.R.id.scrollView);
        secondaryText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
        lifetimeTitle = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
        monthlyPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
        oneMonthPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
        discountText2 = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
        oldPriceText = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
        closeLayout = rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        discountText3 = rootView.findViewById(com.planner.journal.R.id.txtWeeklyPriceDetails);
        badgeText2 = rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        extraText = rootView.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
        festivalBanner = rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        featureLayoutTwo = rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        featureLayoutThree = rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        featureLayoutFour = rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        benefitsContainer = rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        ctaContainer = rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        footerContainer2 = rootView.findViewById(com.planner.journal.R.id.laySixMain);
        headerContainer = rootView.findViewById(com.planner.journal.R.id.layOneMain);
        benefitTwoText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        benefitThreeText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        benefitFourText = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        optionLayoutThree = rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        inAppPurchaseButton = rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        consumeButton = rootView.findViewById(com.planner.journal.R.id.btnConsume);
        discountText = rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        optionLayoutOne = rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        badgeTextView = rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        lifetimeTaglineText = rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        yearlyPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        countryTextOne = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        countryTextTwo = rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        mostPopularLayout = rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        dateText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        countdownText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        twelveMonthCard = rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        sixMonthCard = rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        oneMonthCard = rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        oneWeekCard = rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        elevatedCard = rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        animationView = rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        consumeLayout = rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        bannerLayout = rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        bottomPanelLayout = rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        firstPlanLayout = rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        // heroImage and the inset call above both point at btnClose. Any change to that id has to
        // be made in both places.
        heroImage = rootView.findViewById(com.planner.journal.R.id.btnClose);
        cardContainer = rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        closeIcon = rootView.findViewById(com.planner.journal.R.id.viewBlur);
        benefitOneText = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthPriceDetails);
        badgeText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthlyPriceDetails);
        monthlyPerMonthText = rootView.findViewById(com.planner.journal.R.id.txtMonthlyPriceDetails);
        // These three are bound to the subscription description and the two free-trial detail
        // labels, despite the isFreeTrial naming.
        isFreeTrials = rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        isFreeTrial2 = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        isFreeTrial3 = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        footerContainer = rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        descriptionText = rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        legalText2 = rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        faqButton = rootView.findViewById(com.planner.journal.R.id.faq);
        legalText = rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        durationText = rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        contactText = rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        faqText = rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        originalPriceText = rootView.findViewById(com.planner.journal.R.id.support);
        extraPlanText = rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        discountTextView = rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        // A plain View is enough here because only its click listener is ever set or cleared.
        closeButtonView = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        offerBadgeText = rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        attentionText = rootView.findViewById(com.planner.journal.R.id.attention);
        blackAttentionText = rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        featureContainerFour = rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        featureContainerOne = rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        featureContainerThree = rootView.findViewById(com.planner.journal.R.id.layPurchase);
        contentLayout = rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        featureTextOne  = rootView.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
        featureTextTwo  = rootView.findViewById(com.planner.journal.R.id.offerTextPrice);
        footerLayoutOne = rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        bottomBar = rootView.findViewById(com.planner.journal.R.id.containerOfferPurchase);
        cancelAnyTimeLayout = rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        lifetimePurchasedBanner = rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        monthlyOptionLayout = rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        bottomBarLayout = rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        monthlyPriceLabel = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        monthlyOptionText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        oneMonthActivePlanText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        lifetimeOptionText = rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        oneMonthOfferLabelLayout = rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        extraX3Layout = rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        // footerLayout is looked up again two lines below with the same id. The second call
        // returns the same view, so the field ends up unchanged.
        footerLayout = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        contentCard = rootView.findViewById(com.planner.journal.R.id.layContainer);
        footerLayout = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        // The check icons and labels, and the offer and timer fields below, all map to the three
        // user-review rows: profile image, name, country, feedback text, title and date.
        checkIconOne = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        checkIconTwo = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        checkIconThree = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        checkLabelOne = rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        checkLabelTwo = rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        checkLabelThree = rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        checkLabelFour = rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        checkLabelFive = rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        countryName3Text = rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        offerBadgeTwoView = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        offerBadgeThree = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        offerBadgeFour = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        offerBadgeFive = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        offerTimerText = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        offerTimerUnit = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        isPurchaseFlowActive = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        offerSubtext = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        footerText = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);


        // The same tablet test as at inflation, so this branch only ever adjusts the tablet
        // layout.
        if(AppUtils2.isTablet(hostActivity)){
            // Orientation is read from the current resources when the view is created. A later
            // rotation only gets new values if onCreateView runs again.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (contentCard != null) {
                    // The cast assumes contentCard's parent hands out ConstraintLayoutParams.
                    // Under any other parent type this line would throw ClassCastException.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
                    // Landscape uses 0.90 vertical and 0.27 horizontal, while portrait uses 0.7
                    // and 0.55. Only these four literals set the placement.
                    params.verticalBias = 0.90f;
                    params.horizontalBias = 0.27f;
                    // The params object was changed in place, but setLayoutParams is still needed
                    // so the view requests a new layout with the new biases.
                    contentCard.setLayoutParams(params);
                }
            } else {


                 // The portrait branch repeats the null check because the tablet layout might not
                 // contain layContainer.
                 if (contentCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
                    params.verticalBias = 0.7f;
                    params.horizontalBias = 0.55f;
                    contentCard.setLayoutParams(params);
                }
            }
        }


        // A new handler is made each time the view is created. Callbacks still queued on an older
        // one are left as they are.
        mainHandler = new Handler(Looper.getMainLooper());
        // Built after the views are bound and before the root is returned, so the fragment passed
        // in already has its fields set.
        analyticsTracker = new DelayedTask3(this, 3);
        // INVISIBLE keeps the close button's space in the layout, so the surrounding views do not
        // shift. The null check covers a layout without btnClose.
        if (ApiConstants.HIDE_CLOSE_BUTTON && heroImage != null) heroImage.setVisibility(View.INVISIBLE);

        // The returned root becomes the fragment's view. onDestroyView later drops the child
        // references, but not rootView itself.
        return rootView;
    }

    /**
     * Runs once the fragment itself is destroyed, which comes after onDestroyView.
     */
    @Override
    public final void onDestroy() {
        // The superclass teardown runs first; the app-wide state is reset after it.
        super.onDestroy();
        // Disconnects the shared BillingManager singleton, so billing reconnects only if later
        // code calls for it.
        BillingManager.getInstance().disconnect();
        // Resets the shared SignInManager singleton. Any other screen relying on its state sees it
        // reset once this sheet is destroyed.
        SignInManager.getInstance().reset();
        // A static flag, so clearing it changes what every reader of ProManager.isActive sees, not
        // just this fragment.
        ProManager.isActive = false;
        // Called last, after billing and sign-in have been reset.
        releaseResources();
    }


    /**
     * The fragment object can outlive its view, so each bound view is unhooked and its field
     * nulled. This keeps the destroyed hierarchy from being held in memory. Each step is guarded
     * by a null check because any lookup may have returned null, and onCreateView rebinds all
     * fields if the view is created again.
     */
    @Override
    public final void onDestroyView() {
        // The superclass teardown runs before any field is cleared.
        super.onDestroyView();
        // Clearing the listener before dropping the reference removes the view's link back to this
        // fragment, which is its own click listener.
        if (heroImage != null) {
            heroImage.setOnClickListener(null);
            heroImage = null;
        }

        // Only the reference is dropped here; no listener or child is touched.
        if (cardContainer != null) {
            cardContainer = null;
        }
        if (closeIcon != null) {
            closeIcon = null;
        }
        if (ctaContainer != null) {
            ctaContainer.setOnClickListener(null);
            ctaContainer = null;
        }
        if (footerContainer2 != null) {
            footerContainer2.setOnClickListener(null);
            footerContainer2 = null;
        }
        if (headerContainer != null) {
            headerContainer.setOnClickListener(null);
            headerContainer = null;
        }
        // removeAllViews detaches the children from this layout before the reference goes, so the
        // children no longer point back to it.
        if (benefitsContainer != null) {
            benefitsContainer.removeAllViews();
            benefitsContainer = null;
        }
        // A ScrollView holds at most one child, so this detaches the entire scrolling content in
        // one call.
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (lifetimeTitle != null) {
            lifetimeTitle = null;
        }
        if (secondaryText != null) {
            secondaryText = null;
        }

        // Containers that may be clickable have both their listener cleared and their children
        // removed.
        if (optionLayoutOne != null) {
            optionLayoutOne.setOnClickListener(null);
            optionLayoutOne.removeAllViews();
            optionLayoutOne = null;
        }

        if (footerContainer != null) {
            footerContainer.setOnClickListener(null);
            footerContainer.removeAllViews();
            footerContainer = null;
        }

        if (featureLayoutTwo != null) {
            featureLayoutTwo.setOnClickListener(null);
            featureLayoutTwo.removeAllViews();
            featureLayoutTwo = null;
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout.removeAllViews();
            closeLayout = null;
        }
        if (featureLayoutThree != null) {
            featureLayoutThree.setOnClickListener(null);
            featureLayoutThree.removeAllViews();
            featureLayoutThree = null;
        }
        if (featureLayoutFour != null) {
            featureLayoutFour.setOnClickListener(null);
            featureLayoutFour.removeAllViews();
            featureLayoutFour = null;
        }

        if (discountText != null) {
            discountText.setOnClickListener(null);
            discountText = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        // These button wrappers only have their children removed. The buttons inside them had
        // their own listeners cleared just above.
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }
        if (bottomPanelLayout != null) {
            bottomPanelLayout.removeAllViews();
            bottomPanelLayout = null;
        }

        // Bound to containerOfferPurchase; it is unhooked and emptied like the other plan
        // containers.
        if (bottomBar != null) {
            bottomBar.setOnClickListener(null);
            bottomBar.removeAllViews();
            bottomBar = null;
        }

        if (descriptionText != null) {
            descriptionText.setOnClickListener(null);
            descriptionText = null;
        }

        if (discountTextView != null) {
            discountTextView.setOnClickListener(null);
            discountTextView = null;
        }

        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (featureContainerOne != null) {
            featureContainerOne.removeAllViews();
            featureContainerOne = null;
        }
        if (featureContainerThree != null) {
            featureContainerThree.removeAllViews();
            featureContainerThree = null;
        }

        if (firstPlanLayout != null) {
            firstPlanLayout.removeAllViews();
            firstPlanLayout = null;
        }

        if (optionLayoutThree != null) {
            optionLayoutThree.removeAllViews();
            optionLayoutThree = null;
        }
        if (oneMonthOfferLabelLayout != null) {
            oneMonthOfferLabelLayout.removeAllViews();
            oneMonthOfferLabelLayout = null;
        }

        // Plain price and label TextViews only have their references dropped, since nothing else
        // is detached from them.
        if (oldPriceText != null) {
            oldPriceText = null;
        }

        if (discountText2 != null) {
            discountText2 = null;
        }

        if (extraText != null) {
            extraText = null;
        }

        if (monthlyPriceText != null) {
            monthlyPriceText = null;
        }

        if (discountText3 != null) {
            discountText3 = null;
        }

        if (monthlyPerMonthText != null) {
            monthlyPerMonthText = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (benefitOneText != null) {
            benefitOneText = null;
        }

        if (badgeText2 != null) {
            badgeText2 = null;
        }


        if (benefitTwoText != null) {
            benefitTwoText = null;
        }


        if (benefitThreeText != null) {
            benefitThreeText = null;
        }


        if (benefitFourText != null) {
            benefitFourText = null;
        }


        if (isFreeTrials != null) {
            isFreeTrials = null;
        }

        // The privacy-policy link, the FAQ and support links, and the restore view below are the
        // text targets whose click listeners are cleared.
        if (legalText2 != null) {
            legalText2.setOnClickListener(null);
            legalText2 = null;
        }

        if (extraPlanText != null) {
            extraPlanText = null;
        }

        if (featureTextOne != null) {
            featureTextOne = null;
        }

        if (featureTextTwo != null) {
            featureTextTwo = null;
        }

        if (badgeTextView != null) {
            badgeTextView = null;
        }

        if (lifetimeTaglineText != null) {
            lifetimeTaglineText = null;
        }

        if (yearlyPriceText != null) {
            yearlyPriceText = null;
        }

        if (countdownText != null) {
            countdownText = null;
        }

        if (dateText != null) {
            dateText = null;
        }

        if (countryTextOne != null) {
            countryTextOne = null;
        }

        if (oneMonthPriceText != null) {
            oneMonthPriceText = null;
        }

        // Bound to containerLinkClick. Emptying it also detaches the link views whose fields are
        // cleared further down.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }

        if (featureContainerFour != null) {
            featureContainerFour.removeAllViews();
            featureContainerFour = null;
        }

        if (footerLayoutOne != null) {
            footerLayoutOne.removeAllViews();
            footerLayoutOne = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (bottomBarLayout != null) {
            bottomBarLayout = null;
        }

        if (monthlyOptionLayout != null) {
            monthlyOptionLayout = null;
        }

        if (lifetimePurchasedBanner != null) {
            lifetimePurchasedBanner = null;
        }

        if (festivalBanner != null) {
            festivalBanner = null;
        }

        if (offerBadgeText != null) {
            offerBadgeText = null;
        }

        // Both attention labels are nulled, but only the first has a listener cleared.
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }

        if (faqButton != null) {
            faqButton.setOnClickListener(null);
            faqButton = null;
        }

        if (originalPriceText != null) {
            originalPriceText.setOnClickListener(null);
            originalPriceText = null;
        }

        if (blackAttentionText != null) {
            blackAttentionText = null;
        }

        if (legalText != null) {
            legalText = null;
        }

        if (durationText != null) {
            durationText = null;
        }

        if (contactText != null) {
            contactText.setOnClickListener(null);
            contactText = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        // The restore hit area is the last field cleared. Fields not listed in this method keep
        // their last values until onCreateView assigns them again.
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
        }


    }

    /*
     * Runs a paywall bottom sheet that styles its plan views from configurable hex colour strings,
     * picks customer reviews by device country and links itself to the shared BillingManager and
     * SignInManager. onViewCreated does the setup: it attaches click listeners, binds reviews, applies
     * colours, registers with the billing and sign-in managers and posts the first UI updates. onStart
     * sets the dialog window's system bars by API level, and onResume points the billing singleton
     * back at this fragment, may start a sync, and closes the sheet when the static
     * ApiConstants.isLoading flag is set. The has* helpers look up a SKU in one of the product id
     * lists the fragment keeps.
     */
    // Paywall bottom sheet: lifecycle callbacks, styling of its views, country-based review
    // selection and lookups over the stored product id lists.

    /**
     * Host activity; every liveness check and every colour, drawable and dp conversion below uses
     * it, and onResume hands it to the BillingManager singleton.
     */
    public Activity context;

    public TextView oldPriceTag;

    public TextView oldPriceYearly;

    public TextView oldPriceSixMonth1;

    public TextView priceTag;

    public TextView planLabelSixMonth;

    public TextView planLabelMonthly;

    public TextView planLabelWeekly;

    public TextView planLabelYearly;

    public TextView planPriceYearly;

    public ImageView iconImageView;

    public TextView headlineText;

    public TextView subHeadlineText;

    public TextView offerPriceTextViewWeekly;

    public TextView offerPercentageWeekly;

    public TextView mostPopularTextView;

    public TextView weeklyPriceEachMonth;

    public TextView offerPercentageThree;

    public TextView weeklyPlanTextView;

    public TextView oneMonthPricePerMonth;

    public TextView tvStrickySixMonth;

    public TextView tvStrickyFiveYear;

    public CardView planCardView;

    /**
     * Created on demand in onViewCreated and kept; its getCountry value picks which review array
     * is shown.
     */
    public DeviceInfo billingController;

    public TextView planPriceSixMonth;

    public TextView planPriceMonthly;

    public String eventName = "";

    public String eventSourceValue = "";

    public String entrySource = "";

    public String offerName = "";

    /**
     * Read by hasPendingProduct.
     */
    public final ArrayList<String> ownedSkus = new ArrayList<>();

    /**
     * Read by hasRestorableProduct.
     */
    public final ArrayList<String> expiredSkus = new ArrayList<>();

    public String activeDiscountPurchaseId = "";

    public String activeOneMonthlyPurchaseId = "";

    public String activePaidTwelveMonthlyPurchaseId = "";

    public String oneMonthlyPurchasePriceId = "";

    public String sixMonthlyPurchasePriceId = "";

    public String twelveMonthlyPurchasePriceId = "";

    public String planId = "";

    public String oneDollarPriceId = "";


    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so the base class finishes detaching before this fragment
        // releases its own resources.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The BillingManager is a single shared object, so each resume points its listener and
        // activity at this fragment again. This is skipped when the activity is gone or the
        // fragment is not added.
        if (ContextUtils.isContextAlive(context) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = context;
            billingManager.listener = this;
            billingManager.activity = activity;
        }
        Logger2.logScreenResume();
        // A sync starts only when sign-in is needed and no sync is running. A non-empty stored
        // syncToken restores the sync with false; otherwise a new sync starts with true. Both are
        // tagged AUTO_SYNC.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().isSyncing) {
            if (BillingManager.getInstance().syncToken != null && !BillingManager.getInstance().syncToken.isEmpty()) {
                BillingManager.getInstance().restoreSync(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logSyncStart();
                BillingManager.getInstance().startSync(true, SyncTrigger.AUTO_SYNC);
            }
        }
        // isLoading acts as a one-shot signal: it is reset before the sheet closes, so a later
        // resume does not close it again. ProManager.isPaywallShowing is cleared at the same time.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.isPaywallShowing = false;
                    // dismissAllowingStateLoss lets the sheet close even after state has been
                    // saved, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    if (!clickPending && pendingCallback != null) {
                        pendingCallback.onDismissed();
                    }
                }
            } catch (Exception e) {
                // A failure while closing is only logged, so onResume still returns normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every save records need_to_call_query_inventory as true, whatever state the billing data
        // is in.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int i = Build.VERSION.SDK_INT;
                    // SDK above 30 (API 31 and up) gets transparent status and navigation bars
                    // with FLAG_LAYOUT_NO_LIMITS. Older versions get a black status bar, a white
                    // navigation bar and layout flags that draw behind them.
                    if (i > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // From API 29, WindowUtils.configureWindow also runs on top of the branch
                    // above.
                    if (i >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    // These two steps run on every API level: FLAG_FULLSCREEN is cleared and the
                    // window resizes for the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsControllerCompat = new InsetsControllerHelper(decorView);
                        int i2 = Build.VERSION.SDK_INT;

                        EdgeToEdgeHelper insetsController;
                        // The insets controller is chosen by API level: 35 and up, 30 to 34, and
                        // below 30. All three share the same InsetsControllerHelper built on the
                        // decor view.
                        if (i2 >= 35) {
                            insetsController = new WindowInsetsControllerApi35(window, insetsControllerCompat);
                        } else if (i2 >= 30) {
                            insetsController = new WindowInsetsControllerApi30(window, insetsControllerCompat);
                        } else {
                            insetsController = new WindowInsetsControllerBase(window, insetsControllerCompat);
                        }
                        // Light status bar appearance is turned off in both themes. Light
                        // navigation bar appearance is turned on only in a light theme.
                        if (ContextUtils.isDarkTheme(context)) {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is caught, so a window that is only partly set up never crashes
            // onStart.
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the hero image is enabled, heroImageDelaySeconds is turned into milliseconds, for
        // example 3 becomes 3000 ms. The image is shown and dismissWithAnimation is called after
        // that delay, or at once when the delay is 0. When the image is disabled, it is hidden and
        // dismissWithAnimation is called straight away.
        if (ApiConstants.showHeroImage) {
            ShapeableImageView closeIcon = heroImage;
            if (ApiConstants.heroImageDelaySeconds != 0) {
                // The runnable holds the heroImage reference captured here and checks it for null
                // again when it runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (closeIcon != null) {
                        closeIcon.setVisibility(View.VISIBLE);
                        dismissWithAnimation();
                    }
                }, ApiConstants.heroImageDelaySeconds * 1000L);
            }
            else if (closeIcon != null) {
                closeIcon.setVisibility(View.VISIBLE);
                dismissWithAnimation();
            }
        } else if (heroImage != null) {
            heroImage.setVisibility(View.GONE);
            dismissWithAnimation();
        }

        // Every optional view sends its clicks to this fragment's onClick. The null checks let a
        // layout leave out any of these views.
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (featureLayoutThree != null) {
            featureLayoutThree.setOnClickListener(this);
        }
        if (featureLayoutFour != null) {
            featureLayoutFour.setOnClickListener(this);
        }
        if (featureLayoutTwo != null) {
            featureLayoutTwo.setOnClickListener(this);
        }
        if (footerLayoutOne != null) {
            footerLayoutOne.setOnClickListener(this);
        }
        if (heroImage != null) {
            heroImage.setOnClickListener(this);
        }
        if (bottomPanelLayout != null) {
            bottomPanelLayout.setOnClickListener(this);
        }
        if (bottomBar != null) {
            bottomBar.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }

        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }

        if (descriptionText != null) {
            descriptionText.setOnClickListener(this);
        }
        if (faqButton != null) {
            faqButton.setOnClickListener(this);
        }

        if (originalPriceText != null) {
            originalPriceText.setOnClickListener(this);
        }
        if (legalText2 != null) {
            legalText2.setOnClickListener(this);
        }
        if (legalText != null) {
            legalText.setOnClickListener(this);
        }
        if (durationText != null) {
            durationText.setOnClickListener(this);
        }
        if (contactText != null) {
            contactText.setOnClickListener(this);
        }
        if (faqText != null) {
            faqText.setOnClickListener(this);
        }
        if (discountTextView != null) {
            discountTextView.setOnClickListener(this);
        }
        // Runs only when the dialog is a BottomSheetDialog that has a design_bottom_sheet frame;
        // otherwise the sheet behaviour keeps its defaults.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog sheetDialog) {
            FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }

        // Review arrays are read for us, gb and in and merged. If the merge is null or empty, the
        // us array is used instead. The lowercased device country then chooses the array: gb uses
        // gb and falls back to us; in and us use only their own array; any other country uses the
        // merged array. For example, "FR" becomes "fr", falls to the default case and binds all
        // three lists merged.
        if (ContextUtils.isActivityAlive(context) && isAdded()) {
            if (billingController == null) {
                billingController = new DeviceInfo(context);
            }
            CallbackRouter holder = CallbackRouter.getInstance();
            JSONArray arrayNonSale = holder.getArray("us");
            JSONArray arrayGbNonSale = holder.getArray("gb");
            JSONArray arrayIndiaNonSale = holder.getArray("in");
            JSONArray fail = ContextUtils.mergeJsonArrays(new JSONArray[]{arrayNonSale, arrayGbNonSale, arrayIndiaNonSale});
            if (fail == null || fail.length() == 0) {
                fail = arrayNonSale;
            }

            // The total is overwritten in each branch with the length of the chosen array.
            int total = fail.length();
            String country = billingController.getCountry();

            // getCountry must not return null, because toLowerCase is called on it directly.
            switch (country.toLowerCase()) {
                case "gb":
                    if (arrayGbNonSale != null && arrayGbNonSale.length() > 0) {
                        total = arrayGbNonSale.length();
                        bindReviews(arrayGbNonSale);
                    } else if (arrayNonSale != null && arrayNonSale.length() > 0) {
                        total = arrayNonSale.length();
                        bindReviews(arrayNonSale);
                    }
                    break;

                // Unlike gb, there is no fallback here, so an empty India array leaves no reviews
                // bound.
                case "in":
                    if (arrayIndiaNonSale != null && arrayIndiaNonSale.length() > 0) {
                        total = arrayIndiaNonSale.length();
                        bindReviews(arrayIndiaNonSale);
                    }
                    break;

                case "us":
                    if (arrayNonSale != null && arrayNonSale.length() > 0) {
                        total = arrayNonSale.length();
                        bindReviews(arrayNonSale);
                    }
                    break;

                default:
                    if (fail.length() > 0) {
                        bindReviews(fail);
                    }
                    break;
            }
        }
        // Each colour group has its own try, so a failure in one group does not stop the others.
        // Inside a group, a failure skips the views that come after it.
        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The headline and the four plan labels all take planBigTextColor.
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {

                    if (headlineText != null) {
                        headlineText.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelWeekly != null) {
                        planLabelWeekly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelMonthly != null) {
                        planLabelMonthly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelSixMonth != null) {
                        planLabelSixMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelYearly != null) {
                        planLabelYearly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The sub-headline, the weekly offer price and the three old-price views take
                // accentColorHex.
                if (accentColorHex != null && !accentColorHex.isEmpty()) {

                    if (subHeadlineText != null) {
                        subHeadlineText.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (offerPriceTextViewWeekly != null) {
                        offerPriceTextViewWeekly.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceTag != null) {
                        oldPriceTag.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceYearly != null) {
                        oldPriceYearly.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceSixMonth1 != null) {
                        oldPriceSixMonth1.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The price views take planBigTextColor, the same colour as the plan labels above.
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {

                    if (weeklyPriceEachMonth != null) {
                        weeklyPriceEachMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceMonthly != null) {
                        planPriceMonthly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceSixMonth != null) {
                        planPriceSixMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (priceTag != null) {
                        priceTag.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceYearly != null) {
                        planPriceYearly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                if (mostPopularTextView != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                    mostPopularTextView.setTextColor(ContextUtils.parseColorSafe(mostPopularTextColor));
                }
                if (mostPopularLayout != null) {
                    // The most-popular background is expected to be a LayerDrawable with the
                    // border GradientDrawable at index 0 and the fill GradientDrawable at index 1.
                    // If the drawable is not a LayerDrawable, the layout keeps its current
                    // background.
                    Drawable bgDrawable = ColorCompat.getDrawable(context, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (bgDrawable instanceof LayerDrawable layerDrawable) {
                        Drawable borderDrawable = layerDrawable.getDrawable(0);
                        if (borderDrawable instanceof GradientDrawable gradientBorder) {
                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                // The stroke is 1.2 dp turned into pixels and cut to an int. For
                                // example, a density of 2.0 gives 2.4, so the stroke is 2 px.
                                float strokeWidthPx = CoroutineUtils.dpToPx(1.2f, context);
                                gradientBorder.setStroke((int) strokeWidthPx, ContextUtils.parseColorSafe(mostPopularBorderColor));
                            }
                        }

                        Drawable fillDrawable = layerDrawable.getDrawable(1);
                        if (fillDrawable instanceof GradientDrawable gradientFill) {
                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                gradientFill.setColor(ContextUtils.parseColorSafe(mostPopularBgColor));
                            }
                        }
                        // The background is set even when neither colour is given, which applies
                        // the drawable with its own colours.
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Two percent badges are styled, then each plan's text view is styled together with the
        // container it belongs to.
        stylePercentBadge(offerPercentageWeekly);
        stylePercentBadge(offerPercentageThree);
        styleActivePlan(weeklyPlanTextView, bottomBarLayout);
        styleActivePlan(oneMonthPricePerMonth, monthlyOptionLayout);
        styleActivePlan(tvStrickySixMonth, lifetimePurchasedBanner);
        styleActivePlan(tvStrickyFiveYear, festivalBanner);
        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                if (heroImage != null) {
                    if (closeIconColor != null && !closeIconColor.isEmpty()) {
                        // heroImage is tinted with closeIconColor only when that string is
                        // non-empty.
                        heroImage.setImageTintList(ColorStateList.valueOf(ContextUtils.parseColorSafe(closeIconColor)));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Registration comes after the styling. requireActivity throws IllegalStateException if
        // the fragment is no longer attached at this point.
        BillingManager.getInstance().register(this, context, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);
        // The button background is used only when both the bottom bar and the prepared drawable
        // exist.
        if (bottomBar != null && buttonBackground != null) {
            bottomBar.setBackground(buttonBackground);
        }
        if (offerBadgeText != null) {
            // The offer badge text is wrapped in two single quotes on each side before the newline
            // and "<br />" pair is passed with it to setHtmlText.
            BundleUtils2.setHtmlText(BundleUtils.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", offerBadgeText);
        }
        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);
        }
        if (blackAttentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", blackAttentionText);
        }
        if (discountTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", discountTextView);
        }
        // The UI is filled in a fixed order: the purchase UI first, then plan-selection handling,
        // then the purchase query posted to run on the next main-thread pass.
        showPurchaseUi("onViewCreated() \n> ");
        onPlanSelectionChanged();
        mainHandler.post(new ConsumerFunction(8));

        if (scrollView != null) {
            // The scroll listener gets this fragment and 0, and is added only when a ScrollView is
            // present.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 0));
        }
    }

    @Override
    public final void deletePage(String error) {
        awaitingPurchaseResult = false;
        // Null or empty error messages are not shown, but the pending flag above is still cleared.
        if (error != null && !error.isEmpty()) {
            Logger2.showMessage(context, error);
        }
    }


    /**
     * Both footer containers are set to GONE rather than INVISIBLE, so they also take up no layout
     * space.
     */
    public final void hideFooterViews() {
        if (optionLayoutOne != null) {
            optionLayoutOne.setVisibility(View.GONE);
        }
        if (footerContainer != null) {
            footerContainer.setVisibility(View.GONE);
        }
    }


    public final boolean isCurrentPlanDefault() {
        // Throws NullPointerException if selectedProductId was set to null. Two empty strings
        // count as equal, so this is true before any plan id is assigned.
        return selectedProductId.equals(defaultPlanId);
    }

    /**
     * Returns true when billing is not supported. Returns false when there is no stored purchase
     * detail, when the purchase check is skipped, or when the stored JSON cannot be read.
     * Otherwise it returns true when the first non-empty product id is missing or differs from
     * getSelectedPlanKey. For example, stored products ["", "plan_a"] with "plan_b" selected give
     * productId "plan_a" and the result true.
     */
    public final boolean isPurchaseStale() {
        String selected = getSelectedPlanKey();
        if (AppPreferences.getInstance().isBillingSupported()) {
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                PurchaseInfo purchaseInfo = null;
                try {
                    JsonMapper mapper = JsonUtils.getMapper();
                    String json = AppPreferences.getInstance().getPurchasedDetail();
                    // Both read errors and any other Throwable leave purchaseInfo null, and the
                    // method then returns false.
                    purchaseInfo = (PurchaseInfo) mapper.fromJson(json, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                if (purchaseInfo != null) {
                    String productId = "";
                    if (GsonProvider.countProducts(purchaseInfo) > 0) {
                        // Each product entry is cast to String, so a non-string entry would throw
                        // ClassCastException. The first non-empty entry is used.
                        for (Object item : purchaseInfo.getProducts()) {
                            String oSku = (String) item;
                            if (oSku != null && oSku.length() > 0) {
                                productId = oSku;
                                break;
                            }
                        }
                    }
                    // An empty productId counts as stale, even when the selected key is also
                    // empty.
                    if (productId.isEmpty() || !selected.equals(productId)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks whether {@link #activeSubscriptions} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasActiveSubscription(String sku) {
        ArrayList<String> list = activeSubscriptions;
        // A null or empty list gives false without scanning. The scan calls item.equals(sku), so a
        // null sku matches nothing, while a null element in the list would throw.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #inAppProductIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasPurchasedProduct(String sku) {
        ArrayList<String> list = inAppProductIds;
        // Same lookup as hasActiveSubscription, over inAppProductIds.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #inactiveSixMonthlyPurchaseIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasTrialProduct(String sku) {
        ArrayList<String> list = inactiveSixMonthlyPurchaseIds;
        // Same lookup, over inactiveSixMonthlyPurchaseIds.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #activeSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasCancelledProduct(String sku) {
        ArrayList<String> list = activeSkus;
        // Same lookup, over activeSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Asks the billing manager to refresh.
     */
    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().refresh();
    }

    /**
     * Checks whether {@link #consumedSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasExpiredProduct(String sku) {
        ArrayList<String> list = consumedSkus;
        // Same lookup, over consumedSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #expiredSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasRestorableProduct(String sku) {
        ArrayList<String> list = expiredSkus;
        // Same lookup, over expiredSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #freeProductIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasOwnedProduct(String sku) {
        ArrayList<String> list = freeProductIds;
        Objects.toString(list);
        // Same lookup with the empty check inverted; the Objects.toString result above is
        // discarded.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String item : list) {
            if (item.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether {@link #ownedSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasPendingProduct(String sku) {
        ArrayList<String> list = ownedSkus;
        Objects.toString(list);
        // Same lookup, over ownedSkus; the result of Objects.toString is discarded here as well.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String item : list) {
            if (item.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The success screen that follows a purchase has closed (CallbackAdapter kind 18): the sheet
     * closes and the caller waiting on it is told, as the sheet's own close on resume does.
     */
    public final void openNextScreen() {
        if (isAdded()) {
            dismissAllowingStateLoss();
            if (pendingCallback != null) {
                pendingCallback.onDismissed();
            }
        }
    }
}
