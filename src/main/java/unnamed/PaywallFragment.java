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
    public AnalyticsEvent analyticsEvent;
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
    public PermissionConfig permissionConfig;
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
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (productId.equals(halfYearlyProductId) || productId.equals(halfYearlyProductId2) || productId.equals(halfYearlyProductId3) || productId.equals(halfYearlyProductId4) || productId.equals(halfYearlyProductId5))
            /*Half year product ids expire six months after the original registered time*/
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (productId.equals(yearlyProductId) || productId.equals(yearlyProductId2) || productId.equals(yearlyProductId3) || productId.equals(yearlyProductId4) || productId.equals(yearlyProductId5))
            /*Yearly product ids expire one year after the original registered time*/
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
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
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
        if (isMonthlyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (isHalfYearlyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (isWeeklyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);

        // The isOther tests are consulted only after every primary field match and type test has
        // failed.
        if (isOtherYearlyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.YEAR, 1, sdf, currentDate);
        if (isOtherMonthlyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 1, sdf, currentDate);
        if (isOtherHalfYearlyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.MONTH, 6, sdf, currentDate);
        if (isOtherWeeklyPlan(productId))
            return !BundleUtils2.isDateBefore(originalRegisteredCalendar, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);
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
    public final void onProductDetailsError(String message, SyncTrigger details) {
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
}
