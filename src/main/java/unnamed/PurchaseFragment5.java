/*
 * Defines a bottom-sheet paywall fragment that works out which plan a user owns and how long it
 * lasts, routes store and browser links, logs purchase analytics and refreshes host screens once
 * the pro state changes. The saved purchase detail is parsed from JSON in several places, and the
 * first non-empty product id it holds is taken as the owned plan. Expiry checks compare that
 * product id against many plan-id fields and then against pattern helpers to pick a calendar
 * period. Billing callbacks arrive through the listener interfaces and are passed to the UI thread
 * or to the result handler.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.app.Dialog;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.gson.Gson;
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
import androidx.fragment.app.DialogFragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import com.planner.journal.R;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import java.util.Objects;
import android.content.res.Configuration;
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Paint;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Holds many public view references and string fields that start as empty strings rather than
 * null. The listener methods below hand billing results back into this fragment, so its fields are
 * shared state between those callbacks and the click and logging paths.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Tag passed to AppUtils2.logBillingState so that failure entries written by this screen can
     * be told apart from other sources.
     */
    private static final String METHOD_PURCHASE_FRAG = "PURCHASE_SCREEN_V3";
    /**
     * Number of Calendar.WEEK_OF_MONTH units added to the expiry date when the product is one of
     * the weekly ids.
     */
    private static final int SUBSCRIPTION_DURATION_WEEKLY = 1;

    public static int defaultPurchaseSelection;
    public CardView cardPlanLifetime;
    public TextView reviewName1;
    public TextView reviewName2;
    public CardView cardPlanYearly;
    public TextView reviewName3;
    public Handler delayHandler;
    public DeviceInfo countryDetector;
    public CardView cardPlanContainer;
    public TextView countryName1;
    public ScrollToTopRunnable delayedShowRunnable;
    public Handler mainHandler;
    public LottieAnimationView loadingAnimation;
    public TextView countryName2;
    public DeferredAction deferredAction;
    public TextView countryName3;
    public TextView purchaseSuccessTitle;
    public TextView freeTrialDetails;
    public TextView freeTrialSubscriptionDetails;
    public TextView mostPopularText;
    public TextView discountBadge;
    public LinearLayout monthlyLayout;
    /**
     * Starts at 0 but is overwritten near the end of onCreate with defaultPurchaseSelection.
     */
    public int selectedOfferIndex = 0;
    public TextView cancelAnyTimeText;
    public TextView priceNoteText;
    public LinearLayout oneMonthLayout;
    public TextView oneTimeDiscountPrice;
    public TextView oldPriceTextView;
    public LinearLayout popularBadgeLayout;
    public RelativeLayout detailOneLayout;
    public View rootView;
    public LinearLayout cancelAnyTimeLayout;
    public RelativeLayout detailTwoLayout;
    public TextView termsTextView;
    public BitmapPool contextHelper;
    public RelativeLayout detailThreeLayout;
    public ImageView closeIcon;
    public DecimalFormat priceFormat;
    public GradientDrawable offerBackground;
    public RelativeLayout detailFourLayout;
    public RelativeLayout featureRowFiveLayout;
    public View dividerView;
    public RelativeLayout featureRowSixLayout;
    public Activity activity;
    public RelativeLayout bannerLayout;
    public FragmentActivity hostFragmentActivity;
    public LinearLayout benefitsFirstLayout;
    public DialogTarget dismissCallback;
    public LinearLayout benefitsSecondLayout;
    public FilePicker loadingDialog;
    public LinearLayout benefitsThirdLayout;
    public LinearLayout benefitsFourthLayout;
    public LinearLayout benefitsFifthLayout;
    public boolean autoShowEnabled;
    public LinearLayout featureListLayout;
    public TextView feedbackTitle1;
    public TextView feedbackTitle2;
    public TextView feedbackTitle3;
    public TextView alreadyRestoredTextView;
    public ScrollView scrollContainer;
    public TextView strikePriceText;
    public ShapeableImageView planImage;
    public TextView ctaTextView;
    public MaterialCardView actionCard;
    public TextView ctaSubTextView;
    public ImageView badgeImage;
    public TextView sixMonthHeader;
    public ImageView borderIcon;
    public TextView perMonthPriceSixMonth;
    /**
     * When true, bannerLayout is never made visible by updatePlanCardVisibility, and
     * featureRowFiveLayout is shown in the in-app and "both" layouts.
     */
    public boolean oneTimeVisible = false;
    public TextView perMonthPriceTwelveMonth;
    public TextView sixMonthFullPrice;
    public boolean oneTimeVisibleFlag;
    public TextView privacyTextView;
    public LinearLayout featureRowOneLayout;
    public OfferDetails offerDetails;
    public TextView attentionTextView;
    public LinearLayout featureRowTwoLayout;
    public CardView conditionCard;
    public TextView restoreTextView;
    public LinearLayout featureRowThreeLayout;
    public TextView feedbackDate1;
    public LinearLayout featureRowFourLayout;
    public ImageView reviewAvatar1;
    public TextView feedbackDate2;
    public TextView feedbackDate3;
    public ImageView reviewAvatar2;
    public RelativeLayout mainLayout;
    public ImageView reviewAvatar3;
    public RelativeLayout consumeLayout;
    public TextView successFaqText;
    public LinearLayout planListLayout;
    public TextView actionButton;
    public TextView faqText;
    public TextView bestValueTextView;
    public TextView saveTextView;
    public TextView headlineTextView;
    public TextView featureOneTextView;
    public TextView featureTwoTextView;
    public TextView monthlyBadgeText;
    public TextView inAppPurchaseButton;
    public TextView consumeButton;
    public TextView benefitOneTextView;
    public TextView benefitTwoTextView;
    public TextView benefitThreeTextView;
    public TextView benefitFourTextView;
    public RelativeLayout mainPanel;
    public TextView attentionBlackTextView;
    public LinearLayout freeTrialLayout;
    public RelativeLayout lifetimePlanLayout;
    public TextView renewalTextView;
    public TextView monthlyPriceText;
    public RelativeLayout monthlyPlanLayout;
    public TextView monthlyDetailText;
    public TextView oneTimeDescription;
    public RelativeLayout inAppPurchaseLayout;
    public TextView monthlySavingsText;
    public RelativeLayout highlightedPlanLayout;
    public TextView discountTextView;
    public TextView annualPrice;
    public CardView monthlyCardContainer;
    public TextView sixMonthPrice;
    public TextView perMonthAnnual;
    public CardView planCard;
    public TextView termsText;
    public RelativeLayout yearlyPlanLayout;
    public TextView supportText;
    public int purchaseMode = 0;
    public String appName = "PlanWiz";
    /**
     * Plan product ids that isSubscriptionExpired compares against. An id left empty can never
     * match, because that method returns FALSE for an empty or null sku before it compares
     * anything.
     */
    public String activeAdFreeId = "";
    public String studentActiveAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String metaAdFreeId = "";
    public String metaWeeklyId = "";
    public String metaTwelveMonthlyId = "";
    public String metaSixMonthlyId = "";
    public String studentActiveWeeklyId = "";
    public String monthlyPlanId = "";
    public String biannualPlanId = "";
    public String annualOfferPlanId = "";
    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String offersTwelveMonthlyId = "";
    public String studentOffersMonthlyId = "";
    public String studentOffersSixMonthlyId = "";
    public String studentOffersTwelveMonthlyId = "";
    public String scholarshipMonthlyId = "";
    public String scholarshipSixMonthlyId = "";
    public String scholarshipTwelveMonthlyId = "";
    /**
     * Filled and drained by toggleSelectedSku, which keeps each SKU in a list at most once.
     */
    public final ArrayList<String> inactiveSubsWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    /**
     * Holds the current SKU when toggleSelectedSku sees trial mode while canShowPurchase is false;
     * otherwise the SKU goes to inactiveSubsWeeklyIds.
     */
    public final ArrayList<String> purchaseItems = new ArrayList<>();
    public final ArrayList<String> offerItems = new ArrayList<>();
    public final ArrayList additionalSkuIds = new ArrayList();
    public final ArrayList fallbackSkuIds = new ArrayList();
    public String purchaseMethodType = "";
    public String purchaseTypeLabel = "";
    public String monthlyPlanLabel = "";
    public String bothLabel = "";
    public String currentSubscriptionId = "";
    /**
     * Holds either subscriptionLabel or inAppLabel. Logging and openSubscriptionManagement compare
     * it with those labels to decide which product id to report or start.
     */
    public String selectedPurchaseType = "";
    public String oneMonthOffLabel = "";
    public String inAppLabel = "";
    public String subscriptionLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String purchaseRestoreRetryText = "";
    public String selectedPlanLabel = "";
    public String currentPlanName = "";
    public boolean isPriceLoading = false;
    public boolean isPlanListVisible = true;
    public String queryInventoryFailedMsg = "";
    public String currentPlanPrice = "";
    public String currentPlanPeriod = "";
    public String freeTrialHaveAmountTwelveMonth = "";
    public String freeTrialHaveAmountSixMonth = "";
    public String freeTrialHaveAmountMonth = "";
    public String studentHaveAmountTwelveMonth = "";
    public String studentHaveAmountSixMonth = "";
    public String studentHaveAmountWeek = "";
    public String priceCurrencyValueTwelveMonth = "";
    public String priceCurrencyValueSixMonth = "";
    public String priceCurrencyValueMonth = "";
    public String priceCurrencyValueWeek = "";
    public String deferredSubscription = "";
    public String oneWeekTwelveMonthPlus = "";
    public String currencyTiming = "";
    public String weeklyPriceValue = "";
    public String monthlyPriceValue = "";
    public String sixMonthPriceValue = "";
    public String twelveMonthPriceValue = "";
    public String lifetimePriceValue = "";
    public String weeklyPeriod = "";
    public String monthlyPeriod = "";
    public String sixMonthPeriod = "";
    public String twelveMonthPeriod = "";
    public String weeklyTrialPeriod = "";
    public String monthlyTrialPeriod = "";
    public String sixMonthTrialPeriod = "";
    public String twelveMonthTrialPeriod = "";
    public String weeklyCurrencyCode = "";
    public String monthlyCurrencyCode = "";
    public String sixMonthCurrencyCode = "";
    public String twelveMonthCurrencyCode = "";
    public String weeklyIntroPrice = "";
    public String monthlyIntroPrice = "";
    public String sixMonthIntroPrice = "";
    public String twelveMonthIntroPrice = "";
    public String lifetimeCurrencyCode = "";
    public String lifetimeTitle = "";
    public String purchaseToken = "";
    public boolean clickable = true;
    public int delayMillis = 0;
    public long selectedPriceMicros = 0L;
    public String selectedPeriod = "";
    /**
     * Last pro state seen by refreshHostActivities. Any difference from
     * AppPreferences.isBillingSupported() is what triggers a refresh of the host screens.
     */
    public boolean isProUser = false;
    /**
     * Analytics context. An empty comeFrom turns off both purchase logging methods, while the
     * other fields are added to the event bundle only when they are non-empty.
     */
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean manageSub = false;
    /**
     * Set by logPurchaseClick and cleared by logPurchaseFailure, so a failure event is sent at
     * most once for each logged click.
     */
    public boolean isPurchaseClickLogged = false;
    public int selectedPlanIndex = -1;
    public boolean isRestorePending = false;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String guestBadgeUrl = "";
    public String memberBadgeUrl = "";
    public String bannerUrl = "";
    public String thumbnailUrl = "";
    public String heroImageUrl = "";
    public String headerImageUrl = "";
    public String footerImageUrl = "";
    public String iconUrl = "";
    public String logoUrl = "";
    public String primaryColorHex = "";
    public String secondaryColorHex = "";
    public String accentFillHex = "";
    public String accentTextHex = "";
    public String accentStrokeHex = "";
    public String overlayUrl = "";
    public String avatarUrl = "";
    public String name = "";
    public String emblemUrl = "";
    public String borderDrawableName = "";
    public String iconTintHex = "";
    /**
     * Set to true at the start of openSubscriptionManagement, before any check on the context or
     * the purchase.
     */
    public boolean purchased = false;
    public boolean isPriceResolved = false;
    public boolean purchaseInProgress = false;
    public boolean isFreeTrialVisible = false;
    public boolean isFromAppStartUp = false;
    public float disabledAlpha = 0.8f;
    public String baseText = "";
    public String logTag = "";


    /**
     * Opens a URL in a Custom Tab whose toolbar takes the app's start color, and does nothing once
     * the context is no longer alive. The target package is chosen in order: the Play Store app
     * for Play links, then Chrome when it is enabled, and otherwise whatever handler the system
     * picks.
     */
    public static void openUrl(Activity context, String url) {


        if (AppUtils2.isContextAlive(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();

            // ORing with 0xff000000 forces the alpha byte to fully opaque, so a translucent color
            // resource cannot produce a see-through toolbar.
            int colorId = ColorCompat.getColor(context, com.planner.journal.R.color.colorStart) | 0xff000000;
            // The toolbar colour has to be set before build() is called below.
            builder.setToolbarColor(colorId);

            CustomTabsIntent customTabsIntent = builder.build();
            Intent intent = customTabsIntent.intent;
            Uri uri = Uri.parse(url);

            // Both the http and https forms of a Play link are accepted. A Play link still falls
            // through to the Chrome check when the store app is disabled.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                customTabsIntent.launchUrl(context, uri);
                return;
            }
            // Pinning the intent to Chrome stops the chooser from opening a browser that may not
            // support Custom Tabs.
            if (AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, uri);
                return;
            }
            // No package is set here, so Android resolves the URI to the default handler.
            customTabsIntent.launchUrl(context, uri);
        }


    }


    /**
     * Returns the first non-empty product id found in the saved purchase detail, or "" when
     * billing is not supported, when no detail is stored, when GsonProvider.isDisabled() is true,
     * when parsing fails or when every id is null or empty.
     */
    public static String getFirstPlanId() {
        String planId = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                PurchaseInfo signedData = null;

                try {
                    Gson converter = JsonUtils.getConverter();
                    String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                    // A parse failure of any kind is printed and leaves signedData null, so the
                    // method returns "" instead of throwing.
                    signedData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (signedData != null) {
                    // The count check keeps the iterator from being built for a purchase with no
                    // SKUs. Ids come in iteration order, so with ids ["", "plan_a", "plan_b"] the
                    // result is "plan_a".
                    final int offerCount = GsonProvider.countProducts(signedData);
                    if (offerCount > 0) {
                        Iterator<String> skuIterator = BundleUtils2.getSkuIterator(signedData);
                        while (skuIterator.hasNext()) {
                            String offerType = skuIterator.next();
                            if (!(offerType == null || offerType.length() <= 0)) {
                                planId = offerType;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return planId;
    }


    /**
     * Like getFirstPlanId, but reads the single getProductId() value rather than walking the SKU
     * list. It returns "" on any of the same failure cases, or when that id is null or empty.
     */
    public static String getActivePlanId() {
        String subscriptionId = "";

        if (AppPreferences.getInstance().isBillingSupported()
                && AppPreferences.getInstance().getPurchasedDetail() != null
                && !GsonProvider.isPurchasedDetailEmpty()) {

            PurchaseInfo purchaseData = null;
            try {
                Gson converter = JsonUtils.getConverter();
                String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                purchaseData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchaseData != null && purchaseData.getProductId() != null && !purchaseData.getProductId().isEmpty()) {
                subscriptionId = purchaseData.getProductId();
            }
        }
        return subscriptionId;
    }

    /**
     * Walks fragment lists depth first and appends every visible fragment before its own visible
     * children. Fragments that are hidden or null are skipped along with their whole subtree. The
     * child list of each fragment comes from fragmentManager.getFragments().
     */
    public static void collectVisibleFragments(List fragmentList, ArrayList result) {
        try {
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = (Fragment) fragmentList.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        result.add(fragment);
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager != null) {
                            collectVisibleFragments(fragmentManager.getFragments(), result);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns FALSE when expiryTimeMillis is 0 or when the sku is null or empty. Otherwise the
     * expiry date goes into a Calendar, a period is chosen from the sku, and the negated result of
     * AppUtils.isAddedDateBefore for that period is returned. Branches are tried in order and the
     * first match wins, so the explicit id fields always take precedence over the pattern helpers.
     */
    public final Boolean isSubscriptionExpired(String subscriptionSku, Long expiryTimeMillis) {
        if (expiryTimeMillis != 0 && subscriptionSku != null && !subscriptionSku.equals("")) {

            Date expiryDate = new Date(expiryTimeMillis);
            Date currentDate = new Date();

            // This formatter is never used here to parse or format anything; it is only passed to
            // AppUtils.isAddedDateBefore.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expiryDate);

            // Calendar field of the plan's period (1 = YEAR, 2 = MONTH, 4 = WEEK_OF_MONTH) and how many of it
            int periodField = 0;
            int count = 0;


            // If the same product id is stored in both a monthly and a six-monthly field, the
            // monthly branch wins because it is checked first. For example, a monthly sku gives
            // field 2 with count 1, and a six-monthly sku gives field 2 with count 6.
            if (subscriptionSku.equals(activeMonthlyId) || subscriptionSku.equals(monthlyPlanId) ||
                    subscriptionSku.equals(offersMonthlyId) || subscriptionSku.equals(studentOffersMonthlyId)
                    || subscriptionSku.equals(scholarshipMonthlyId)) {
                periodField = 2;
                count = 1;
            } else if (subscriptionSku.equals(activeSixMonthlyId) || subscriptionSku.equals(biannualPlanId) || subscriptionSku.equals(offersSixMonthlyId)
                    || subscriptionSku.equals(studentOffersSixMonthlyId) || subscriptionSku.equals(scholarshipSixMonthlyId)) {
                periodField = 2;
                count = 6;
            } else if (subscriptionSku.equals(activeTwelveMonthlyId) || subscriptionSku.equals(annualOfferPlanId) ||
                    subscriptionSku.equals(offersTwelveMonthlyId) || subscriptionSku.equals(studentOffersTwelveMonthlyId) ||
                    subscriptionSku.equals(scholarshipTwelveMonthlyId) || subscriptionSku.equals(freeTrialActiveTwelveMonthlyId)) {
                periodField = 1;
                count = 1;

            } else if (subscriptionSku.equals(activeWeeklyId) || subscriptionSku.equals(studentActiveWeeklyId)) {
                calendar.add(Calendar.WEEK_OF_MONTH, SUBSCRIPTION_DURATION_WEEKLY);
                return !calendar.getTime().before(currentDate);
            } else if (containsInInactiveTwelveMonthlyIds(subscriptionSku)) {
                periodField = 1;
                count = 1;
            } else if (containsInInactiveMonthlyIds(subscriptionSku)) {
                periodField = 2;
                count = 1;
            } else if (containsInInactiveSixMonthlyIds(subscriptionSku)) {
                periodField = 2;
                count = 6;
            } else {
                if (containsInInactiveWeeklyIds(subscriptionSku)) {
                    // A weekly match from the pattern helpers uses field 4 and goes through
                    // isWithinRange, unlike the weekly id fields above.
                    periodField = 4;
                    count = 1;

                } else if (isSecondaryYearlySku(subscriptionSku)) {
                    periodField = 1;
                    count = 1;
                } else if (isSecondaryMonthlySku(subscriptionSku)) {
                    periodField = 2;
                    count = 1;

                } else if (isSecondarySixMonthlySku(subscriptionSku)) {
                    periodField = 2;
                    count = 6;

                } else if (isSecondaryWeeklySku(subscriptionSku)) {
                    periodField = 4;
                    count = 1;

                } else {
                    return Boolean.FALSE;
                }
            }
            // At this point periodField and count have always been set by one of the branches
            // above. The calendar still holds the raw expiry date, because only the weekly id
            // branch adds to it.
            return !AppUtils.isAddedDateBefore(calendar, periodField, count, dateFormat, currentDate);
        }
        return Boolean.FALSE;
    }

    /**
     * Parses the saved purchase and takes its first non-empty product id. When that id equals
     * getProductIdByMode(), it opens the store's subscription page for that sku and this package.
     * Otherwise, when a subscription is selected, it starts selection of the current mode's
     * product through selectProductSku. It does nothing once the activity is gone or the fragment
     * is detached.
     */
    public final void openSubscriptionManagement() {
        PurchaseInfo purchaseData = null;
        String productId = "";
        purchased = true;

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            try {
                Gson converter = JsonUtils.getConverter();
                String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                purchaseData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // A null parse result, whether from missing JSON or a thrown exception, goes to the
            // else branch below. A subscription selection then still starts purchase selection.
            if (purchaseData != null) {
                int skuCount = GsonProvider.countProducts(purchaseData);
                if (skuCount > 0) {
                    Iterator<String> skuIterator = purchaseData.getProductIds().iterator();
                    while (skuIterator.hasNext()) {
                        String offerType = skuIterator.next();
                        if (offerType != null && offerType.length() > 0) {
                            productId = offerType;
                            break;
                        }
                    }
                }
                // An owned product that differs from the mode's product is not treated as managed,
                // so the user is sent to pick the new sku instead.
                if (!productId.isEmpty() && getProductIdByMode().equals(productId)) {
                    // Both branches open the same subscription page. Only the renewable branch
                    // also clears isPriceLoading first, and each branch checks the context again
                    // before launching.
                    if (purchaseData.isRenewable() && AppUtils2.isContextAlive(activity) && isAdded()) {
                        isPriceLoading = false;
                        BillingManager.getInstance().launchSubscriptionPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getProductIdByMode() + "&package=" + activity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        BillingManager.getInstance().launchSubscriptionPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getProductIdByMode() + "&package=" + activity.getPackageName()));
                    }
                } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                    selectProductSku(getProductIdByMode());
                }
            } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                selectProductSku(getProductIdByMode());
            }
        }
    }

    /**
     * Creates contextHelper lazily on the first call and then reuses it. A null view, a dead
     * activity or a detached fragment makes the call do nothing.
     */
    public final void loadImageResource(ImageView imageView, int resId) {
        if (AppUtils2.isActivityAlive(activity) && isAdded() && imageView != null) {
            if (contextHelper == null) {
                contextHelper = new BitmapPool(activity, 10);
            }
            contextHelper.loadResource(imageView, resId);
        }
    }


    /**
     * Chooses the guest badge URL when billing is not supported and the member URL when it is, and
     * skips the load if the chosen URL is null or empty. contextHelper is used as it is here and
     * is created only in loadImageResource, so this call depends on that having run first. Any
     * throwable is caught and printed.
     */
    public final void loadBadgeImage() {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {

                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (badgeImage != null && guestBadgeUrl != null && !guestBadgeUrl.isEmpty()) {
                        contextHelper.loadImage(badgeImage, guestBadgeUrl, new ProductCallback(5));
                    }

                } else if (badgeImage != null && memberBadgeUrl != null && !memberBadgeUrl.isEmpty()) {
                    contextHelper.loadImage(badgeImage, memberBadgeUrl, new ProductCallback(6));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();

        }
    }

    /**
     * Billing updates are passed straight to handlePurchaseResult on whatever thread delivered
     * them.
     */
    @Override
    public final void onUpdate(SyncTrigger requestParams) {
        handlePurchaseResult(requestParams);
    }

    @Override
    public final void renamePage(String source, SyncTrigger params) {
        String errorMessage = "";
        if (source != null && !source.isEmpty()) {
            errorMessage = source.concat("> onProductDetailsFailed() \n");
            AppUtils2.logBillingState(activity, METHOD_PURCHASE_FRAG, errorMessage);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseRunnable(this, params, 0));
        }
    }


    /**
     * Sends two analytics events per click: one named after comeFrom and one shared name, so
     * totals can be read both per entry point and overall. It returns early, without setting
     * isPurchaseClickLogged, when comeFrom is empty.
     */
    public final void logPurchaseClick() {

        if (comeFrom == null || comeFrom.isEmpty()) {
            return;
        }

        isPurchaseClickLogged = true;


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

        // The reported product depends on the selection type. Subscriptions use the current mode's
        // product id, and in-app purchases use getProductIdByIndex(4). When the type is neither
        // label, no product id key is added.
        if (selectedPurchaseType.equals(subscriptionLabel)) {
            bundle.putString("purchase_product_id", getProductIdByMode());
        } else if (selectedPurchaseType.equals(inAppLabel)) {
            bundle.putString("purchase_product_id", getProductIdByIndex(4));
        }
        if (name != null && !name.isEmpty()) {
            bundle.putString("name", name);
        }

        String dynamicEventName = "purchase_btn_click_from_" + comeFrom;


        Analytics2.getDefaultInstance().logEvent(bundle, dynamicEventName);

        String commonEventName = "p_b_c_f_common";

        Analytics2.getDefaultInstance().logEvent(bundle, commonEventName);

    }

    /**
     * Logs a failure only after a click was logged, then clears the flag, so a second failure
     * callback without a new click sends nothing. It uses the same bundle fields as
     * logPurchaseClick so the two events can be matched up.
     */
    public final void logPurchaseFailure() {

        if (comeFrom == null || comeFrom.isEmpty() || !isPurchaseClickLogged) {
            return;
        }

        isPurchaseClickLogged = false;


        Bundle bundle3 = new Bundle();

        if (isFrom != null && !isFrom.isEmpty()) {
            bundle3.putString("is_from", isFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle3.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle3.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle3.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle3.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle3.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle3.putString("search_text", searchText);
        }

        if (selectedPurchaseType.equals(subscriptionLabel)) {
            bundle3.putString("purchase_product_id", getProductIdByMode());
        } else if (selectedPurchaseType.equals(inAppLabel)) {
            bundle3.putString("purchase_product_id", getProductIdByIndex(4));
        }
        if (name != null && !name.isEmpty()) {
            bundle3.putString("name", name);
        }

        // As with the click event, each failure is logged twice, once under a name that depends on
        // comeFrom and once under a common name.
        String dynamicEventName2 = "purchase_failed_from_" + comeFrom;


        Analytics2.getDefaultInstance().logEvent(bundle3, dynamicEventName2);

        String commonEventName2 = "p_f_f_common";

        Analytics2.getDefaultInstance().logEvent(bundle3, commonEventName2);

    }


    /**
     * When the user arrived from onboarding with "get_started", it only opens the business card
     * main screen on the onboarding host. Otherwise it refreshes the visible fragments and the
     * host activity, but only when the pro state differs from the cached isProUser.
     */
    public final void refreshHostActivities() {
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded() && hostFragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) hostFragmentActivity).openBusinessCardMain();
            }
        } else if (isProUser != AppPreferences.getInstance().isBillingSupported()) {
            // The cached state is updated before the refresh, so a second call with no change in
            // billing state does nothing.
            isProUser = AppPreferences.getInstance().isBillingSupported();
            ArrayList visibleFragments = new ArrayList();
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
                FragmentManager fragmentManagers = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManagers != null) {
                    collectVisibleFragments(fragmentManagers.getFragments(), visibleFragments);
                }
            }
            // Each visible fragment, including nested ones, gets onResume() called directly, in
            // the depth-first order that collectVisibleFragments produced.
            Iterator it = visibleFragments.iterator();
            while (it.hasNext()) {
                Fragment next = (Fragment) it.next();
                if (next != null) {
                    next.getTag();
                    next.onResume();
                }
            }
            // These are separate if checks rather than an else-if chain, so the host gets
            // onResume() for each of these types it is an instance of.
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
     * Runs a bottom-sheet paywall. It starts one-time and subscription purchases through
     * BillingManager, reacts to billing failures by telling the user, logging, or re-checking the
     * stored purchase, and decides what to show when the sheet closes. Several methods share state
     * held in public fields: the product ids that the failure handler compares against, the screen
     * context strings (comeFrom, isFrom, template and search fields) that are copied into analytics
     * and offer bundles, the colors copied from purchaseInfo, and the isPriceLoad flag. A launch sets
     * isPriceLoad and onBillingResponse clears it. Card sizing happens in two steps: applyScrollOffset
     * computes cardScalePercentage, then applyCardLayoutParams writes it to the CardView.
     */
    /**
     * Upper bound and starting value for the card's width fraction. cardScalePercentage is
     * initialised from it, and applyScrollOffset returns to it whenever the offset is zero or
     * negative.
     */
    private final float originalCardWidth = 0.8f;
    /**
     * Lower clamp used by applyScrollOffset, so however far the content scrolls the card never
     * gets narrower than 65% of its parent.
     */
    private final float minimumCardWidth = 0.65f;
    public TextView tvPerSixMonth;
    public TextView tvBottomText;
    public DecimalFormat df;
    public Activity mActivity;
    public PurchaseRequests purchaseRequestForAnalytics;
    public ScrollView scrollView;
    public ShapeableImageView ivBanner;
    public ImageView ivClose;
    public ImageView ivImage;
    public DialogTarget dismissListener;
    public CardView cardView;
    public TextView tvActualPerMonth;
    public TextView tvDiscount;
    /**
     * Passed as the tag argument to AppUtils2.buildErrorDetails, so it appears in every billing
     * error detail string built by onBillingResponse.
     */
    public String handleBillingResponseTAG = "PlanWiz";
    /**
     * The product id strings below all start empty. onBillingResponse needs a non-empty purchased
     * id before it compares them, so an id that is still empty can never match a stored purchase.
     */
    public String mOneTimeProductId = "";
    public String mBySixMonthsProductId = "";
    public String mFunDailyOneMonth = "";
    public String mActiveMonthlyId = "";
    public String mActiveSixMonthlyId = "";
    public String mActiveTwelveMonthlyId = "";
    public String mFreeTrialActiveTwelveMonthlyId = "";
    public String mFunDailyActive = "";
    public String mActivePlanId = "";
    public String mOneYearSubscriptionProductId = "";
    public String twelveMonthlyId = "";
    public String mActivePlanSubscriptionId = "";
    public String mIapBiYearlyId = "";
    public String mStudentsSubscriptionScholarship = "";
    public String mMarketActivePlanSubscriptionId = "";
    public String mStudentSubscriptionSixMonth = "";
    public String mPremiumPlanId = "";
    public String mBrButtonSubscribeBlue = "";
    public String mFunDailyFreeTrial = "";
    public String mFunDailySixWeek = "";
    public final ArrayList inActiveSubscriptiontwelveMonthlyIds = new ArrayList<>();
    public final ArrayList pwproductList = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    public final ArrayList extraSkuList = new ArrayList<>();
    public String oneMonthPlanPrice = "";
    public String activeTwelveMonthlyPrice = "";
    public String freeTrialActiveTwelveMonthlyPrice = "";
    public String activeAdFreePrice = "";
    public String studentActiveWeeklyPrice = "";
    public String studentActiveAdFreePrice = "";
    public String currentPlannerPlanPrice = "";
    public String plannerPricePerMonthText = "";
    public String purchaseRetryMessage = "";
    /**
     * Set to true just before any purchase or upgrade flow is launched and reset to false at the
     * top of onBillingResponse, so it marks a launch that has not yet had a failure reply.
     */
    public boolean isPriceLoad = false;
    public boolean isShowBottomLayout = true;
    public String loginString = "";
    public String offerMessage = "";
    public String offerName = "";
    public String offerConfirmMessage = "";
    public String purchasePrice = "";
    public String previousPremiumPrice = "";
    public String earlyAdopterMessage = "";
    /**
     * Source of every color and festival field read by readPaywallColors and resetPaywallColors.
     * Both methods still guard against null because the field is public and can be replaced.
     */
    public FestivalPaywallResponse purchaseInfo = paywallConfig;
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String defaultSelectionBorderColor = "";
    public String highlightColor = "";
    public String highlightColorAlt = "";
    public String lifeTimeBgColor = "";
    public String subsPlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    /**
     * ORed into each offer decision in showOfferDialog. When true, it enables the offer on every
     * branch except the pro-planner one that already has a dismissListener, and except when the
     * outer app-start/common gate fails.
     */
    public boolean isOfferEnabled = false;
    /**
     * Current card width fraction. It is written by applyScrollOffset and read by
     * applyCardLayoutParams, and must stay within minimumCardWidth and originalCardWidth.
     */
    public float cardScalePercentage = originalCardWidth;

    /**
     * Handles a billing response that did not complete a purchase: shows the message, records the
     * error, or re-checks the stored purchase, depending on the response code.
     *
     * @param responseCode  the billing response code
     * @param responseMsg   the message shown to the user for some response codes
     * @param messageSource 0 for connection or purchase flow errors, 1 for purchase query errors
     * @param purchaseType  the purchase action that was running
     */
    @Override
    public final void loadPageAt(int responseCode, String responseMsg, int
            messageSource, SyncTrigger purchaseType) {
        // Cleared before any branching, so every reply, including a restore reply, ends the
        // loading state set by the launch methods.
        isPriceLoad = false;
        // A restore failure shows only the fixed retry text and returns early. responseMsg is
        // ignored, and no error details, failure log or crash report are produced for it.
        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showMessage(mActivity, purchaseRetryMessage);
            return;
        }
        // For any messageSource other than 0 or 1, these stay empty and the error details are
        // built with blank function, error and debug parts.
        String functionName = "", errorMsg = "", debugMsg = "";
        switch (messageSource) {
            case 0:
                functionName = "establishConnection ";
                errorMsg = "onPurchasesUpdated()";
                debugMsg = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                functionName = "queryPurchasesAsync ";
                errorMsg = "onQueryPurchasesResponse()";
                debugMsg = "Error occurred while QueryPurchase failed.";
                break;
            default:
                break;
        }
        // Built once for every non-restore reply. It is only sent to Crashlytics, in the
        // response-code-3 branch and in the default branch.
        String debugMessage = AppUtils2.buildErrorDetails("InAppBilling", functionName, errorMsg, debugMsg, responseCode, handleBillingResponseTAG, responseMsg);
        // Runs for every non-restore reply whatever the response code, before the code decides
        // whether the user sees anything.
        logPurchaseFailure();
        // The codes grouped first only show responseMsg to the user, with no crash report. Code 1
        // does nothing beyond the failure log already written.
        switch (responseCode) {
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                Logger2.showMessage(mActivity, responseMsg);
                break;
            case 1:
                break;
            case 3:
                String purchasedPlanId = null;
                long purchasedPlanTime = 0;
                PurchaseInfo pref = null;
                CrashlyticsLogger.getInstance();
                // For code 3, the error is reported first. The code then checks whether the
                // purchase saved in preferences still justifies the current premium state.
                CrashlyticsLogger.getInstance().recordException(new Exception(debugMessage));
                // Checks whether the stored purchase is still valid and resets the state if not
                if (AppPreferences.getInstance().isBillingSupported()) {
                    // With no saved purchase JSON, or when GsonProvider says to skip the check,
                    // control goes to the reset in the outer else branch.
                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                        // Parsing errors are only printed. pref stays null, no plan id is found,
                        // and the inner else branch resets the state.
                        try {
                            Gson converter = JsonUtils.getConverter();
                            String json = AppPreferences.getInstance().getPurchasedDetail();
                            pref = (PurchaseInfo) converter.fromJson(json, new AsyncResult<>(PurchaseInfo.class));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                        if (pref != null && GsonProvider.countProducts(pref) > 0) {
                            // The first non-null, non-empty product id wins. For example, ids ["",
                            // "planA", "planB"] give purchasedPlanId "planA".
                            for (String planId : pref.getProductIds()) {
                                if (planId != null && planId.length() > 0) {
                                    purchasedPlanId = planId;
                                    break;
                                }
                            }
                        }
                        // A purchase time of 0 counts as missing, which later forces a reset just
                        // like a missing id.
                        if (pref != null && pref.getPurchaseTime() != 0L) {
                            purchasedPlanTime = pref.getPurchaseTime();
                        }
                        // Both a plan id and a non-zero time are needed to keep the stored state.
                        // If either is missing, the else branch resets it.
                        if (purchasedPlanId != null && !purchasedPlanId.isEmpty() && purchasedPlanTime != 0) {
                            // Each known product id is tried in this fixed order, and only the
                            // first match is evaluated. The matched plan's state is reset with
                            // resetPurchaseState(false, purchaseType) unless isInFreePlanList
                            // accepts that id with the stored purchase time.
                            if (mActiveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mActiveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActivePlanId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mActivePlanId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActiveSixMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mActiveSixMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mOneYearSubscriptionProductId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mOneYearSubscriptionProductId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mActiveTwelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFreeTrialActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mFreeTrialActiveTwelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (twelveMonthlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(twelveMonthlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mActivePlanSubscriptionId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mActivePlanSubscriptionId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mMarketActivePlanSubscriptionId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mMarketActivePlanSubscriptionId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mIapBiYearlyId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mIapBiYearlyId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mStudentSubscriptionSixMonth.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mStudentSubscriptionSixMonth, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mStudentsSubscriptionScholarship.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mStudentsSubscriptionScholarship, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mPremiumPlanId.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mPremiumPlanId, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mBrButtonSubscribeBlue.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mBrButtonSubscribeBlue, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyFreeTrial.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mFunDailyFreeTrial, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailySixWeek.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mFunDailySixWeek, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyOneMonth.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mFunDailyOneMonth, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (mFunDailyActive.equals(purchasedPlanId)) {
                                Long times = pref.getPurchaseTime();
                                if (!isSubscriptionExpired(mFunDailyActive, times)) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (containsInInactiveTwelveMonthlyIds(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (containsInInactiveMonthlyIds(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (containsInInactiveSixMonthlyIds(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (containsInInactiveWeeklyIds(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveLifetimePlan(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveTrialPlan(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveStudentPlan(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            } else if (isInactiveOfferPlan(purchasedPlanId)) {
                                if (!isSubscriptionExpired(purchasedPlanId, pref.getPurchaseTime())) {
                                    resetPurchaseState(false, purchaseType);
                                }
                            }
                        } else {
                            // Reached when the saved purchase lacks a usable id or time, including
                            // when parsing failed.
                            resetPurchaseState(false, purchaseType);
                        }
                    } else {
                        // Reached when preferences hold no purchase detail or the purchase check
                        // is skipped.
                        resetPurchaseState(false, purchaseType);
                    }
                }
                break;
            case 7:
                // Code 7 is passed on as a purchase result with no purchase object. Its success
                // flag simply mirrors whether a plan is currently selected.
                if (isPlanSelected()) {
                    onPurchaseResult(null, true, purchaseType);
                } else {
                    onPurchaseResult(null, false, purchaseType);
                }
                break;
            // Any code not listed is recorded as an exception without telling the user.
            default:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(debugMessage));
                break;
        }
    }

    /**
     * Logs nothing unless comeFrom is set. The event name is built from it: comeFrom "header" logs
     * close_purchase_from_header, then the shared common event with the same bundle. It always
     * returns true whether or not anything was logged.
     */
    public final boolean logClosePurchaseEvent() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle params = new Bundle();
            // Each optional value is added only when non-empty, so the two events carry only the
            // context that is actually known.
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
            // name is the festival name copied from purchaseInfo by readPaywallColors or
            // resetPaywallColors, so it is only present after one of them has run.
            if (name != null && !name.isEmpty()) {
                params.putString("name", name);
            }

            String eventName = "close_purchase_from_" + comeFrom;
            Analytics2.getInstance().logEvent(params, eventName);
            Analytics2.getInstance().logEvent(params, "p_s_c_f_common");
        }

        return true;
    }


    @Override
    public final void queryPages(List purchases, SyncTrigger purchaseType) {
        // Updates are dropped when the activity is gone or the fragment is detached. Otherwise the
        // work is posted with runOnUiThread, so the view updates run on the main thread even when
        // billing calls back from another thread.
        if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
            mActivity.runOnUiThread(new BackgroundTask(this, purchases, purchaseType, 14, false));
        }
    }

    public final void openInstantOffer() {
        // Any failure while building or showing the offer is only printed, so the worst case is
        // that no offer appears.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                // In this bundle isFrom goes under the key "purchase_from " (with a trailing
                // space) and comeFrom under "is_from". This is the reverse of
                // logClosePurchaseEvent, so readers of these args must use these exact keys.
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", comeFrom);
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
                // The design count is turned into a string by concatenation because the bundle
                // stores every value here as a string.
                bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                PurchaseOfferFragment fragment = PurchaseOfferFragment.newInstance(activity);
                fragment.setCancelable(true);
                fragment.restoreAnalyticsArgs(bundle);
                // Handing over dismissListener means the offer dialog, not this sheet, reports the
                // final close to the same target.
                fragment.closeListener = dismissListener;
                fragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }

        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public final void showOfferDialog() {
        boolean check_flag;

        // Offers need the common offer switch. They are also suppressed when comeFrom is
        // "app_startup" while isShowOffersAppStart() returns true, because the first part of the
        // condition then becomes false.
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isShowOffersCommon()) {
            // Editor-save closes use only the editor-save constant or isOfferEnabled, whatever
            // isFrom is.
            if ("editor_save".equals(comeFrom)) {
                check_flag = ApiConstants.showOfferOnEditorSave || isOfferEnabled;
            } else if ((!"pro_planner".equals(comeFrom) && !"pro_page".equals(comeFrom)
                    || !"planners_tab".equals(isFrom) && !"templates_tab".equals(isFrom)
                    && !"new_page".equals(isFrom) && !"favourite".equals(isFrom))
                    && (!"template_preview".equals(isFrom) || !"header".equals(comeFrom))) {
                // The middle branch covers every context except two: pro_planner or pro_page
                // opened from planners_tab, templates_tab, new_page or favourite, and
                // template_preview opened from header. For example, comeFrom "pro_page" with
                // isFrom "favourite" skips this branch. In the middle branch, header and
                // Editor_header use the header constant, and every other source depends only on
                // isOfferEnabled.
                if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                    check_flag = ApiConstants.showOfferOnHeader || isOfferEnabled;
                } else {
                    check_flag = isOfferEnabled;
                }
            } else if (dismissListener != null) {
                check_flag = false;
            } else {
                check_flag = ApiConstants.showOfferOnProPlanner || isOfferEnabled;
            }
        } else {
            check_flag = false;
        }
        // When no offer is shown, the listener is told about the close here. Otherwise it is
        // passed on to whichever dialog opens, so onClose is not called from this method in that
        // case.
        if (!check_flag) {
            if (dismissListener != null) {
                dismissListener.onClose();
            }
            return;
        }

        // Users with no saved questionnaire get the generic instant offer.
        String questionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
        if (questionnaire == null || questionnaire.isEmpty()) {
            openInstantOffer();
            return;
        }

        OnboardingAnswers preAnswers = (OnboardingAnswers) GsonProvider.fromJson(JsonUtils.getConverter(), OnboardingAnswers.class, questionnaire);
        // The mapped role is trimmed and compared without regard to case. Any role other than
        // Student, for example "teacher", falls back to the generic instant offer.
        String userRole = RoleMapper.getRoleName(preAnswers.getUserRole());
        if (!"Student".equalsIgnoreCase(userRole.trim())) {
            openInstantOffer();
            return;
        }

        // Only Student users reach this path, which opens the scholarship dialog with the same
        // context bundle as the instant offer. Any exception is caught and printed.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {

                if (mainLayout != null) {
                    mainLayout.setPadding(0, -5, 0, 0);
                }

                Bundle bundle = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", comeFrom);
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
                bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                OfferDialogFragment2 offerFragment = OfferDialogFragment2.newInstance(activity);
                offerFragment.setAnalyticsArguments(bundle);
                offerFragment.setCancelable(true);

                // The scholarship dialog receives the same dismissListener, so it becomes
                // responsible for reporting the close.
                offerFragment.dismissCallback = dismissListener == null ? null : dismissListener::onDismissed;
                offerFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                offerFragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }


    /**
     * Shrinks the card as the content scrolls, keeping its width between 65% and 80% of the parent.
     */
    public final void applyScrollOffset(int offsetY) {
        float percentage;

        // Zero or negative offsets, or a missing card, restore the full 0.8 width.
        if (offsetY > 0 && cardView != null) {
            View parent = (View) cardView.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;

            // A parent that has not been laid out yet reports height 0. The screen height is used
            // instead, so the division below never divides by zero.
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // The scroll distance is turned into a fraction of the parent height. For example,
            // offsetY 300 with parentHeight 2000 gives 0.15 and a width of 0.65. offsetY 500 gives
            // 0.55, which is clamped up to 0.65.
            float reduction = (float) offsetY / parentHeight;
            percentage = originalCardWidth - reduction;

            if (percentage < minimumCardWidth) {
                percentage = minimumCardWidth;
            } else if (percentage > originalCardWidth) {
                percentage = originalCardWidth;
            }
        } else {
            percentage = originalCardWidth;
        }

        // The value is stored before it is applied, so applyCardLayoutParams can also be called on
        // its own to re-apply the last computed width.
        cardScalePercentage = percentage;
        applyCardLayoutParams();
    }

    /**
     * The cast requires the card's parent to hand out PercentLayoutParams, or it throws. The
     * height is always fixed at 55% of the parent, while the width follows cardScalePercentage.
     * Calling setLayoutParams after changing the params makes the view lay itself out again.
     */
    public final void applyCardLayoutParams() {
        if (cardView != null) {
            ConstraintLayout.LayoutParams cardLp = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            cardLp.matchConstraintPercentWidth = cardScalePercentage;
            cardLp.matchConstraintPercentHeight = 0.55f;
            cardView.setLayoutParams(cardLp);
        }
    }

    /**
     * Copies the paywall config into the fields the UI reads. Nothing happens when purchaseInfo is
     * null. Any field added here must also be added to resetPaywallColors, which copies the same
     * set.
     */
    public final void readPaywallColors() {
        if (purchaseInfo != null) {
            selectedOfferIndex = purchaseInfo.getIsShowOnlyTwoPlans();
            freeFestivalImage = purchaseInfo.getFreeFestivalImage();
            proFestivalImage = purchaseInfo.getProFestivalImage();
            defaultSelectionBorderColor = purchaseInfo.getPlanDefaultSelectionBorderColor();
            highlightColor = purchaseInfo.getPlanSelectionBorderColor();
            highlightColorAlt = purchaseInfo.getPlanSelectionBgColor();

            lifeTimeBgColor = purchaseInfo.getLifeTimePlanBgColor();
            purchaseInfo.getLifeTimePlanOfferBgColor();
            purchaseInfo.getLifeTimePlanOfferTextColor();
            purchaseInfo.getLimitedTimeOfferBgColor();
            purchaseInfo.getLimitedTimeOfferTextColor();

            subsPlanBgColor = purchaseInfo.getSubsPlanBgColor();
            subsPlanOfferTextColor = purchaseInfo.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = purchaseInfo.getSubsPlanOfferBorderColor();

            primaryColorHex = purchaseInfo.getPlanBigTextColor();
            secondaryColorHex = purchaseInfo.getPlanSmallTextColor();

            activePlanOfferBgColor = purchaseInfo.getActivePlanOfferBgColor();
            activePlanOfferTextColor = purchaseInfo.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = purchaseInfo.getActivePlanOfferBorderColor();

            borderDrawableName = purchaseInfo.getActivePlanSelectionBorderColor();
            iconTintHex = purchaseInfo.getCloseIconColor();
            name = purchaseInfo.getFestivalName();
            accentFillHex = purchaseInfo.getMostPopularBgColor();
            accentTextHex = purchaseInfo.getMostPopularTextColor();
            accentStrokeHex = purchaseInfo.getMostPopularBorderColor();
        }
    }

    /**
     * The click is logged before the flow starts. isPriceLoad is then set, and only a failure
     * reply through onBillingResponse clears it in the shown code. The flow uses the "inapp" type,
     * purchaseTypeLabel and the current active plan id as a one-time plan.
     */
    public final void startInAppPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }
        String activePlanId = getActivePlanId();
        isPriceLoad = true;
        BillingManager.getInstance().launchPurchaseFlow(mActivity, "inapp", purchaseTypeLabel, activePlanId,
                SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Clears both festival images on the shared purchaseInfo object itself, then re-reads every
     * field exactly as readPaywallColors does. The change therefore lasts on the config, not just
     * in this fragment's fields.
     */
    public final void resetPaywallColors() {
        if (purchaseInfo != null) {
            purchaseInfo.setFreeFestivalImage("");
            purchaseInfo.setProFestivalImage("");

            selectedOfferIndex = purchaseInfo.getIsShowOnlyTwoPlans();
            freeFestivalImage = purchaseInfo.getFreeFestivalImage();
            proFestivalImage = purchaseInfo.getProFestivalImage();
            defaultSelectionBorderColor = purchaseInfo.getPlanDefaultSelectionBorderColor();
            highlightColor = purchaseInfo.getPlanSelectionBorderColor();
            highlightColorAlt = purchaseInfo.getPlanSelectionBgColor();

            lifeTimeBgColor = purchaseInfo.getLifeTimePlanBgColor();
            purchaseInfo.getLifeTimePlanOfferBgColor();
            purchaseInfo.getLifeTimePlanOfferTextColor();
            purchaseInfo.getLimitedTimeOfferBgColor();
            purchaseInfo.getLimitedTimeOfferTextColor();

            subsPlanBgColor = purchaseInfo.getSubsPlanBgColor();
            subsPlanOfferTextColor = purchaseInfo.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = purchaseInfo.getSubsPlanOfferBorderColor();

            primaryColorHex = purchaseInfo.getPlanBigTextColor();
            secondaryColorHex = purchaseInfo.getPlanSmallTextColor();

            activePlanOfferBgColor = purchaseInfo.getActivePlanOfferBgColor();
            activePlanOfferTextColor = purchaseInfo.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = purchaseInfo.getActivePlanOfferBorderColor();

            borderDrawableName = purchaseInfo.getActivePlanSelectionBorderColor();
            iconTintHex = purchaseInfo.getCloseIconColor();
            name = purchaseInfo.getFestivalName();
            accentFillHex = purchaseInfo.getMostPopularBgColor();
            accentTextHex = purchaseInfo.getMostPopularTextColor();
            accentStrokeHex = purchaseInfo.getMostPopularBorderColor();
        }
    }

    /**
     * A non-empty purchased plan id means the user already has a subscription, so an upgrade flow
     * from that id to the active plan is launched and the method returns. Otherwise a fresh
     * subscription purchase is started. getPurchasedPlanId must not return null, because isEmpty
     * is called on its result.
     */
    public final void startSubscriptionPurchase(String skuType) {
        logPurchaseClick();
        String subscribedButtonId = getPurchasedPlanId();
        String activePlanId = getActivePlanId();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // The offer plan is used only when both conditions hold. For example, purchaseMode 3 with
        // canShowPurchase() false still buys the base plan.
        if (purchaseMode == 3 && shouldShowBilling()) {
            planType = PlanType.OFFER_PLAN;
        }
        if (!subscribedButtonId.isEmpty()) {
            isPriceLoad = true;
            BillingManager.getInstance().launchUpgradeFlow(mActivity, "subs", skuType,
                    subscribedButtonId, activePlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
            return;
        }
        isPriceLoad = true;
        BillingManager.getInstance().launchPurchaseFlow(mActivity, "subs", skuType,
                activePlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
    }

    /**
     * A null info object is ignored. Otherwise the purchase's original JSON is parsed into a
     * PurchaseResponse and passed to fillPurchaseRequest. Whatever purchaseRequestForAnalytics
     * holds afterwards is queued on the shared Volley owner with the background executor type.
     */
    public final void handlePurchaseInfo(PurchaseInfo info) {
        if (info != null) {
            String response = info.originalJson;

            PurchaseResponse purchaseInfoResponse = (PurchaseResponse) GsonProvider.fromJson(JsonUtils.getSimpleConverter(), PurchaseResponse.class, response);
            fillPurchaseRequest(purchaseInfoResponse);

            NetworkSyncManager owner = NetworkSyncManager.getInstance();
            if (purchaseRequestForAnalytics != null) {
                purchaseRequestForAnalytics.toString();
            }
            owner.submitWhenIdle(purchaseRequestForAnalytics, ThreadMode.BACKGROUND);
        }
    }

    /**
     * The runnable queued on mainHandler. releaseResources removes it from that handler's queue
     * before clearing both references.
     */
    public DelayedAction2 pendingAction;
    public LinearLayout planThreeLayout;
    public LinearLayout planTwoLayout;
    public RelativeLayout subscriptionSectionLayout;
    public LinearLayout footerLayout;
    public LinearLayout benefitsRootLayout;
    public TextView infoTextView;
    public ImageView badgeIcon;
    public TextView lifetimeBadgeText;
    public boolean isFromHomeScreen;
    public TextView senaryTextView;
    public String freeTrialActiveWeeklyId = "";
    public String freeTrialActiveMonthlyId = "";
    public String freeTrialActiveSixMonthlyId = "";
    public String baseTrialId = "";
    public String lastProductId = "";
    public String currentPlanLabel = "";
    public String currentPlanId = "";
    public String continueButtonText = "";
    public String manageSubsButtonText = "";
    public String activeTwelveMonthlyAmount = "";
    public String activeSubPlanName = "";
    public String lifeTimeBuyProId = "";
    public String lifeTimeBuyAmount = "";
    public String lifeTimeBuySubTitle = "";
    public String monthlysubsBuyProId = "";
    public String monthlysubsBuyAmount = "";
    public String monthlysubsBuySubTitle = "";
    public String buttonText = "";
    public String annualOfferSubscriptionId = "";
    public String monthlyTrialFormat = "";
    public String sixMonthPlanLabel = "";
    public String twelveMonthPlanLabel = "";
    public String activePurchaseId = "";
    /**
     * Set to true by cancelDelayedShow when autoShowEnabled is on.
     */
    public boolean isDelayedShowPending = false;
    public String planFillColor = "";
    public String percentageTextColor = "";
    public String percentageStrokeColor = "";
    public String fillColor = "";
    public String textColor = "";
    public String strokeColor = "";
    public String borderColor = "";

    /**
     * Resets the benefit rows and hides the default plan list first, so every call starts from the
     * same state before one plan card is highlighted. Only purchaseMode 1, 2, 3 or 5 highlights a
     * card; any other value, including the default 0, stops after the reset. Each branch needs all
     * of the views in its condition. If any of them is null, that branch is skipped and no other
     * mode is tried. For example, with purchaseMode 2 and all views present, planTwoLayout gets a
     * 1.5 dp border in borderColor, detailTwoLayout appears, senaryTextView is hidden and planCard
     * is raised to elevation 5.
     */
    public final void applyPlanBorderByType() {
        resetBenefitRows();
        hideDefaultViews();

        if (purchaseMode == 3 && planThreeLayout != null && detailThreeLayout != null && bestValueTextView != null && highlightedPlanLayout != null) {
            applyBorderStyle(planThreeLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailThreeLayout.setVisibility(View.VISIBLE);
            bestValueTextView.setVisibility(View.GONE);
            highlightedPlanLayout.setVisibility(View.GONE);
            if (discountBadge != null) {
                discountBadge.setText(getString(R.string.yearly_plan_purchased_subtitle));
            }
            if (cardPlanYearly != null) {
                cardPlanYearly.setCardElevation(5);
                // Outline shadow colours exist only from API 28 (Build.VERSION_CODES.P), hence the
                // version check. Color.parseColor throws on a malformed string and this method has
                // no try block, so borderColor must be a parseable colour such as a #RRGGBB value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    cardPlanYearly.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanYearly.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 2 && planTwoLayout != null && detailTwoLayout != null && senaryTextView != null) {
            applyBorderStyle(planTwoLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailTwoLayout.setVisibility(View.VISIBLE);
            senaryTextView.setVisibility(View.GONE);
            if (planCard != null) {
                planCard.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    planCard.setOutlineAmbientShadowColor(parsedColor);
                    planCard.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 1 && monthlyLayout != null && detailOneLayout != null && monthlyBadgeText != null) {
            applyBorderStyle(monthlyLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailOneLayout.setVisibility(View.VISIBLE);
            monthlyBadgeText.setVisibility(View.GONE);
            if (monthlyCardContainer != null) {
                monthlyCardContainer.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    monthlyCardContainer.setOutlineAmbientShadowColor(parsedColor);
                    monthlyCardContainer.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 5 && featureListLayout != null && lifetimeBadgeText != null && detailFourLayout != null) {
            applyBorderStyle(featureListLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailFourLayout.setVisibility(View.VISIBLE);
            if (cardPlanLifetime != null) {
                cardPlanLifetime.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    cardPlanLifetime.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanLifetime.setOutlineSpotShadowColor(parsedColor);
                }
            }
        }
    }

    /**
     * Drops references so the fragment stops holding them. The queued pendingAction is removed
     * only when both mainHandler and pendingAction are set; if either is null, both fields keep
     * their values. logTag is null afterwards, so code that reads it later must allow for null.
     */
    public final void releaseResources() {
        DecimalFormat decimalFormat = priceFormat;
        if (decimalFormat != null) {
            decimalFormat = null;
            priceFormat = decimalFormat;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }

        if (logTag != null) {
            logTag = null;
        }
        if (mainHandler != null && pendingAction != null) {
            mainHandler.removeCallbacks(pendingAction);
            mainHandler = null;
            pendingAction = null;
        }
    }

    /**
     * Does nothing unless autoShowEnabled is on. delayHandler is created lazily on the main
     * looper, so removeCallbacks always has a handler to call. A Handler removes only callbacks
     * posted through that same instance, so a freshly created one has nothing queued to remove.
     */
    public final void cancelDelayedShow() {
        if (autoShowEnabled) {
            isDelayedShowPending = true;
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.removeCallbacks(delayedShowRunnable);
        }
    }

    /**
     * getRootView() returns the top of the view hierarchy that rootView belongs to, so the
     * snackbar is anchored there. rootView must already be set, or this throws
     * NullPointerException.
     */
    @Override
    public final void removePage(String str) {
        View view = rootView.getRootView();
        AppUtils2.showSnackbarOnUi(activity, view, str);
    }

    /**
     * Runs only while the fragment is attached; any exception is printed and swallowed.
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
     * state has been saved. When the purchase is not complete or billing is supported,
     * dismissCallback fires unless the screen was not auto-shown, not opened from home and not
     * opened at startup and billing is unsupported; that one case reopens plan selection instead.
     * Trace: purchased false, autoShowEnabled false, isFromHomeScreen false, isFromAppStartUp
     * false, billing unsupported, result showPlanSelection().
     */
    public final void dismissPurchaseScreen() {
        try {
            if (isAdded()) {
                // The flag is cleared before the dialog closes, so the callbacks below already see
                // it as false.
                ProManager.proActive = false;
                dismissAllowingStateLoss();
                isPurchaseVisible();
                applyNoTrialPlan();

                AppPreferences.getInstance().isBillingSupported();
                if (!purchased || AppPreferences.getInstance().isBillingSupported()) {
                    if (!autoShowEnabled) {
                        if (isFromHomeScreen) {
                            if (dismissCallback != null) dismissCallback.dismiss();
                        } else if (!isFromAppStartUp) {
                            if (!AppPreferences.getInstance().isBillingSupported()) {
                                showPlanSelection();
                            } else {
                                if (dismissCallback != null) dismissCallback.dismiss();
                            }
                        } else {
                            if (dismissCallback != null) dismissCallback.dismiss();
                        }
                    } else {
                        if (dismissCallback != null) dismissCallback.dismiss();
                    }
                } else if (!autoShowEnabled && !AppPreferences.getInstance().isSurveyFailShown() && purchaseMode == 3 && ApiConstants.promoEnabled) {
                    // The runnable is posted one second later on a new main-looper handler that is
                    // not stored, so neither releaseResources nor cancelDelayedShow can remove it.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(this, 2), 1000);
                } else {
                    showPlanSelection();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Refreshes all five current-plan fields from the BillingManager singleton. The period comes
     * from the trialPeriod field when canShowPurchase() is true and from getPlanPeriod()
     * otherwise.
     */
    public final void refreshPlanIds() {
        currentPlanId = toggleSelectedSku(selectedOfferIndex);
        currentPlanName = BillingManager.getInstance().getPlanName();
        currentPlanPrice = BillingManager.getInstance().getPlanPrice();
        if (shouldShowBilling()) {
            currentPlanPeriod = BillingManager.getInstance().trialPeriod;
        } else {
            currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
        }
        currentSubscriptionId = BillingManager.getInstance().getSubscriptionId();
    }

    /**
     * Acts only when the dialog is a Dialog and planImage exists. Both paths call
     * dismissWithAnimation with the same edge-to-edge and final arguments. They differ in
     * cancelability and in the completion runnable: a ScrollToTopRunnable bound to this fragment,
     * or a UiTaskRunnable(6).
     */
    public final void animateDialogDismiss() {
        if (getDialog() != null && planImage != null && getDialog() instanceof Dialog) {
            Dialog modelBottomSheetDialog = (Dialog) getDialog();
            // The dialog can be cancelled only while the image is shown
            if (planImage.getVisibility() == View.VISIBLE) {
                modelBottomSheetDialog.setCancelable(true);
                DialogDismissUtils.dismissWithAnimation(modelBottomSheetDialog, new ScrollToTopRunnable(this, 6), EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity), true);
            } else {
                modelBottomSheetDialog.setCancelable(false);
                DialogDismissUtils.dismissWithAnimation(modelBottomSheetDialog, new UiTaskRunnable(6), EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity), true);
            }
        }
    }

    /**
     * Partial form of refreshPlanIds in which each type leaves one field untouched: type 1 skips
     * the name, type 2 the price, type 3 the period and type 5 the plan id. currentSubscriptionId
     * is never refreshed here, and any other value changes nothing. Example: with i = 3, the id,
     * name and price are updated, while currentPlanPeriod keeps its previous value.
     */
    public final void refreshPlanIdsByType(int i) {
        if (i == 1) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
            if (shouldShowBilling()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        } else if (i == 2) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanName = BillingManager.getInstance().getPlanName();
            if (shouldShowBilling()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        } else if (i == 3) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanName = BillingManager.getInstance().getPlanName();
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
        } else if (i == 5) {
            currentPlanName = BillingManager.getInstance().getPlanName();
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
            if (shouldShowBilling()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        }
    }

    /**
     * Hides planListLayout, which showPlanDetailsLayout shows; consumeLayout is hidden by both
     * methods.
     */
    public final void hideDefaultViews() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The border and shadow are applied only when the activity is alive, the fragment is attached
     * and both views exist. Hiding cancelAnyTimeLayout and showing plan details happen in every
     * case, so calling this while detached still changes visibility.
     */
    public final void applyBannerBorder() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (featureRowFourLayout != null && cardPlanContainer != null) {
                applyBrownBorder(featureRowFourLayout, highlightColor, highlightColorAlt);
                cardPlanContainer.setCardElevation(5);
                // The same API 28 rule as for the plan cards applies, here using highlightColor as
                // the shadow colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && highlightColor != null && !highlightColor.isEmpty()) {
                    int parsedColor = Color.parseColor(highlightColor);
                    cardPlanContainer.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanContainer.setOutlineSpotShadowColor(parsedColor);
                }
            }

        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }

        showPlanDetailsLayout();
    }

    /**
     * Puts the benefit rows into their base state: rows one and five hidden, row two shown.
     * Callers such as displayPurchaseSelectionUI may show row five again afterwards when
     * oneTimeVisible is set.
     */
    public final void resetBenefitRows() {
        if (featureRowOneLayout != null) {
            featureRowOneLayout.setVisibility(View.GONE);
        }
        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.setVisibility(View.GONE);
        }
        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first non-empty value among product id 5, currentPlanName, currentPlanPrice and
     * currentPlanPeriod as the lookup key. Example: if getProductIdByIndex(5) returns empty and
     * currentPlanName is empty but currentPlanPrice is set, then selectedPeriod becomes
     * currentPlanPrice. If all four are empty, selectedPeriod keeps its previous value, and that
     * value is still looked up when it is non-empty.
     */
    public final void loadPlanPriceInfo() {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            selectedPeriod = getProductIdByIndex(5);
        } else if (currentPlanName != null && !currentPlanName.isEmpty()) {
            selectedPeriod = currentPlanName;
        } else if (currentPlanPrice != null && !currentPlanPrice.isEmpty()) {
            selectedPeriod = currentPlanPrice;
        } else if (currentPlanPeriod != null && !currentPlanPeriod.isEmpty()) {
            selectedPeriod = currentPlanPeriod;
        }

        if (selectedPeriod != null && !selectedPeriod.isEmpty()) {
            // Both Logger2 lookups receive the same literal tags. Price micros are stored only
            // when the product, its pricing and the resolved pricing are all non-null.
            ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getBasePlan(selectedPeriod, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
            if (productInfo != null && productInfo.getPricingPhases() != null) {
                ProductDetails.PricingPhase pricing = DateFormatter.getFirstPricePhase(productInfo, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (pricing != null) {
                    selectedPriceMicros = pricing.getPriceAmountMicros();
                }
            }
        }
    }

    /**
     * Hides the second and third benefit groups. Subscription and "both" layouts show them again.
     */
    public final void hideBenefitLayouts() {
        if (benefitsSecondLayout != null) {
            benefitsSecondLayout.setVisibility(View.GONE);
        }
        if (benefitsThirdLayout != null) {
            benefitsThirdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a fresh active-plan drawable and applies a 1.2 dp stroke in strokeColor, a fill in
     * fillColor and text colour in textColor, each only when its string is set. If the drawable is
     * null, setBackground(null) still runs and clears the container's background. A failed cast or
     * colour parse is caught and printed, leaving the views unchanged.
     */
    public final void applyActivePlanStyle(TextView iconTextView, RelativeLayout containerLayout) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (iconTextView != null && containerLayout != null) {
                    GradientDrawable bgDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.ic_festival_paywall_active_plan);
                    if (bgDrawable != null) {
                        if (strokeColor != null && !strokeColor.isEmpty()) {
                            // The float pixel size is cast to int, so any fractional pixel is
                            // dropped.
                            int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2f, activity);
                            int parsedStrokeColor = AppUtils2.parseColorSafe(strokeColor);
                            bgDrawable.setStroke(strokeWidthPx, parsedStrokeColor);
                        }
                        if (fillColor != null && !fillColor.isEmpty()) {
                            int parsedFillColor = AppUtils2.parseColorSafe(fillColor);
                            bgDrawable.setColor(parsedFillColor);
                        }
                        if (textColor != null && !textColor.isEmpty()) {
                            int parsedTextColor = AppUtils2.parseColorSafe(textColor);
                            iconTextView.setTextColor(parsedTextColor);
                        }
                    }
                    containerLayout.setBackground(bgDrawable);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Row one is hidden and row two shown as in resetBenefitRows. This also shows the footer, the
     * restore text, the divider and the discount text, but leaves row five alone.
     */
    public final void showAllPlanRows() {
        if (featureRowOneLayout != null) {
            featureRowOneLayout.setVisibility(View.GONE);
        }
        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.setVisibility(View.VISIBLE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
        }

        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setVisibility(View.VISIBLE);
        }

        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (discountTextView != null) {
            discountTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as applyActivePlanStyle, applied to a single TextView using the percentage
     * colours. A null drawableView throws inside the try; the Throwable is caught and printed, and
     * nothing is styled.
     */
    public final void applyPercentageBadgeStyle(TextView drawableView) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable bgDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (bgDrawable != null) {
                    if (percentageStrokeColor != null && !percentageStrokeColor.isEmpty()) {
                        int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2F, activity);
                        int strokeColorInt = AppUtils2.parseColorSafe(percentageStrokeColor);
                        bgDrawable.setStroke(strokeWidthPx, strokeColorInt);
                    }
                    if (percentageTextColor != null && !percentageTextColor.isEmpty()) {
                        int textColorInt = AppUtils2.parseColorSafe(percentageTextColor);
                        drawableView.setTextColor(textColorInt);
                    }
                }
                drawableView.setBackground(bgDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Picks one of two identifier sets. The active and free-trial ids are used when
     * canShowPurchase() is true or billing is not connected; otherwise the student, last, biannual
     * and annual-offer ids are used. Each layout is hidden when its id is null or empty. The
     * twelve-month card in the first set needs both activeTwelveMonthlyId and
     * freeTrialActiveTwelveMonthlyId. Example: second set, lastProductId empty and biannualPlanId
     * set, giving oneMonthLayout gone and lifetimePlanLayout visible.
     */
    public final void updatePlanCardVisibility() {
        if (shouldShowBilling() || !BillingManager.getInstance().isConnected) {
            if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
                // With oneTimeVisible set, bannerLayout is neither shown nor hidden here, so it
                // keeps whatever visibility it already had.
                if (bannerLayout != null && !oneTimeVisible) bannerLayout.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            }

            if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.GONE);
            }

            if (activeSixMonthlyId != null && !activeSixMonthlyId.isEmpty()) {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.VISIBLE);
            } else {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.GONE);
            }

            if (activeTwelveMonthlyId != null && !activeTwelveMonthlyId.isEmpty() && freeTrialActiveTwelveMonthlyId != null && !freeTrialActiveTwelveMonthlyId.isEmpty()) {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.VISIBLE);
            } else {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.GONE);
            }
        } else {
            if ((studentActiveWeeklyId == null || studentActiveWeeklyId.isEmpty())) {
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            } else {
                if (bannerLayout != null && !oneTimeVisible)
                    bannerLayout.setVisibility(View.VISIBLE);
            }

            if ((lastProductId == null || lastProductId.isEmpty())) {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.GONE);
            } else {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.VISIBLE);
            }

            if ((biannualPlanId == null || biannualPlanId.isEmpty())) {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.GONE);
            } else {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.VISIBLE);
            }

            if ((annualOfferPlanId == null || annualOfferPlanId.isEmpty())) {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.GONE);
            } else {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts f dp to pixels, truncated to int, for the stroke width, and strokes the drawable in
     * colour str. The fill always comes from the planFillColor field, not from a parameter. The
     * drawable resource i must be a GradientDrawable; anything else throws ClassCastException,
     * which the catch prints, and no background is set.
     */
    public final void applyBorderStyle(View targetView, float f, String str, int i) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, i);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {
                        int dpPx = (int) CoroutineUtils.dpToPx(f, activity);

                        int iParseColorSafe = AppUtils2.parseColorSafe(str);

                        gradientDrawable.setStroke(dpPx, iParseColorSafe);
                    }


                    if (planFillColor != null && !planFillColor.isEmpty()) {
                        int parsedFillColor = AppUtils2.parseColorSafe(planFillColor);
                        gradientDrawable.setColor(parsedFillColor);
                    }
                }

                targetView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * str is a trace prefix. Each branch appends method names to it and passes the result to the
     * price updaters. Visibility resets run before the price and border calls, so the later calls
     * decide the final state. Only the branch whose label equals purchaseTypeLabel runs.
     */
    public final void displayPurchaseSelectionUI(String str) {
        if (purchaseTypeLabel.equals(inAppLabel)) {
            String str2 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            hideBenefitLayouts();
            if (subscriptionSectionLayout != null) {
                subscriptionSectionLayout.setVisibility(View.GONE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.GONE);
            }
            if (featureRowFiveLayout != null && oneTimeVisible) {
                featureRowFiveLayout.setVisibility(View.VISIBLE);
            }
            showPlanDetailsLayout();
            showAllPlanRows();
            updatePriceByCurrency(str2 + "lunchInAppPurchaseUI() \n> ");
            applyFestivalBorder();
            applyBannerBorder();
        } else if (purchaseTypeLabel.equals(subscriptionLabel)) {
            String str3 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            resetBenefitRows();
            hideDefaultViews();
            showAllPlanRows();
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsThirdLayout != null) {
                benefitsThirdLayout.setVisibility(View.VISIBLE);
            }
            showBanner();
            updatePlanCardVisibility();
            setPriceDetails(str3 + "lunchSubsPurchaseUI() \n> ");
            updatePurchaseUi();
        } else if (purchaseTypeLabel.equals(bothLabel)) {
            String str4 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            if (featureRowFiveLayout != null && oneTimeVisible) {
                featureRowFiveLayout.setVisibility(View.VISIBLE);
            }

            showAllPlanRows();

            updatePriceByCurrency(str4 + "lunchBothPurchaseUI() \n> ");
            applyFestivalBorder();

            // In the combined layout, the banner border is applied when defaultPurchaseSelection
            // is 4 or a plan is selected, but never when the selected purchase type is
            // subscription.
            if (defaultPurchaseSelection == 4 || isPlanSelected()) {
                if (!selectedPurchaseType.equals(subscriptionLabel)) {
                    applyBannerBorder();
                }
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsThirdLayout != null) {
                benefitsThirdLayout.setVisibility(View.VISIBLE);
            }
            updatePlanCardVisibility();
            setPriceDetails(str4 + "lunchBothPurchaseUI() \n> ");
            updatePurchaseUi();

            // This runs last so it overrides the visibility set above. A selected plan shows the
            // plan details and hides the subscription section; otherwise a subscription choice
            // shows the banner and hides the default plan list.
            if (isPlanSelected()) {
                showPlanDetailsLayout();
                if (subscriptionSectionLayout != null) {
                    subscriptionSectionLayout.setVisibility(View.GONE);
                }
            } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                showBanner();
                hideDefaultViews();
            }
        }
    }

    /**
     * Always uses the brown festival border drawable with a fixed 1.5 dp stroke in colour str and
     * a fill in colour str2; either colour is skipped when null or empty. applyBannerBorder calls
     * it for featureRowFourLayout with the highlight colour pair.
     */
    public final void applyBrownBorder(View targetView, String str, String str2) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_brown_festival_paywall);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {

                        int strokeWidth = (int) CoroutineUtils.dpToPx(1.5F, activity);

                        int iParseColorSafe = AppUtils2.parseColorSafe(str);

                        gradientDrawable.setStroke(strokeWidth, iParseColorSafe);
                    }
                    if (str2 != null && !str2.isEmpty()) {
                        int iParseColorSafe = AppUtils2.parseColorSafe(str2);
                        gradientDrawable.setColor(iParseColorSafe);
                    }
                }
                targetView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Refreshes the selected price from the current plan fields before asking BillingManager to
     * reload products with the given params. The UI follow-up, DelayedAction2 with code 0, is
     * queued only while the activity is alive and the fragment is attached. runOnUiThread runs it
     * at once when this is already the UI thread.
     */
    @Override
    public final void loadPages(List list, SyncTrigger params) {
        loadPlanPriceInfo();

        BillingManager.getInstance().loadProducts(false, params);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            DelayedAction2 action = new DelayedAction2(this, 0);
            activity.runOnUiThread(action);
        }
    }

    /**
     * Shows planListLayout and keeps consumeLayout hidden; hideDefaultViews hides both.
     */
    public final void showPlanDetailsLayout() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Runs a bottom-sheet paywall. It keeps store product ids for every plan family and matches the
     * stored purchase against them. From that match it picks the layout and the plan mode, then
     * renders headline, unit-price and badge texts for the selected plan. It also fills an analytics
     * record after a purchase and binds three review cards from JSON. State shared across methods is
     * the mode integer purchaseMode, the selected-SKU strings and the pre-formatted price strings; the
     * price renderers only read these, so they must be filled before updatePriceText or
     * updateTrialInfo run. Purchase results reach the sheet through onUpdate.
     */
    /**
     * Receives click, purchase and lifecycle callbacks itself, so the same instance holds the UI
     * references and the plan state those callbacks act on.
     */
    public TextView planFooterText;
    public TextView planNoteText;
    /**
     * Created on first use in fillPurchaseRequest and then reused, so fields skipped on a later
     * call keep the values written by an earlier one.
     */
    public UpdateUserPreferencesInfo purchaseRequest;
    public ShapeableImageView headerImage;
    public TextView titleText;
    public LinearLayout purchasedLayout;
    public LinearLayout planOptionsLayout;
    public LinearLayout contentLayout;
    public TextView reviewDesc1;
    public TextView reviewDesc2;
    public TextView reviewDesc3;
    public TextView priceTextAlt;
    public String studentActiveMonthlyId = "";
    public String studentActiveSixMonthlyId = "";
    public String studentActiveTwelveMonthlyId = "";
    public String selectedWeeklySku = "";
    public String selectedMonthlySku = "";
    public String selectedSixMonthlySku = "";
    public String selectedYearlySku = "";
    public String offerLabelFormat = "";
    public String badgeLabelFormat = "";
    /**
     * Each plain price string has a trial twin; the renderers show the trial version only when
     * canShowPurchase is false and billing is ready.
     */
    public String planPriceText = "";
    public String headlinePriceText = "";
    public String trialPlanPriceText = "";
    public String trialHeadlinePriceText = "";
    public String weeklyDetailPrice = "";
    public String weeklyUnitPrice = "";
    public String sixMonthlyUnitPrice = "";
    public String monthlyUnitPrice = "";
    public String yearlyUnitPrice = "";
    public String trialWeeklyDetailPrice = "";
    public String secondaryDetailPrice = "";
    public String trialWeeklyUnitPrice = "";
    public String trialSixMonthlyUnitPrice = "";
    public String trialMonthlyUnitPrice = "";
    public String trialYearlyUnitPrice = "";
    /**
     * Unit labels are appended directly after unit prices, so any separator or spacing has to be
     * part of the label text itself.
     */
    public String weeklyUnitLabel = "";
    public String monthlyUnitLabel = "";
    public String sixMonthlyUnitLabel = "";
    public String offerLabelValue = "";
    public String badgeLabelValue = "";
    public String processingButtonText = "";
    /**
     * Compared against getProductIdByIndex(5) and the selected monthly and six-monthly SKUs to
     * choose which unit price the renderers show.
     */
    public String selectedPlanId = "";
    /**
     * Set to true only when getPurchasedPlanId returns empty, and to false as soon as it returns
     * any id, whether or not a branch then matches.
     */
    public boolean isPlanNotFound = false;
    /**
     * Always built from the non-trial unit price, and only in the matched branches of
     * updatePriceText; otherwise it keeps its previous value.
     */
    public String priceBreakdownText = "";
    /**
     * Stores the non-trial headline even when the trial headline is the one on screen.
     */
    public String lastHeadlinePrice = "";

    /**
     * Overwrites every colour, image and flag of the config with fixed defaults, so any earlier
     * per-festival values are lost; colours are passed as "#RRGGBB" strings and the festival
     * images are cleared to empty.
     */
    public final void applyDefaultPaywallColors() {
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
            // Marks the config as the default paywall, so code reading the festival name can tell
            // it apart from a festival theme.
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * Only reveals the banner; nothing in the shown code hides it again.
     */
    public final void showBanner() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when apply is false. Otherwise it copies the static default into purchaseMode
     * and derives the purchase type from purchaseTypeLabel. For example, with the "both" label a
     * default of 4 gives inAppLabel, 3 gives subscriptionLabel, and 0 leaves selectedPurchaseType
     * unchanged. A label matching none of the three also leaves it unchanged.
     */
    public final void syncSelectionFromLevel(boolean apply) {
        if (apply) {
            purchaseMode = PurchaseFragment5.defaultPurchaseSelection;
            if (purchaseTypeLabel.equals(inAppLabel)) {
                selectedPurchaseType = inAppLabel;
            } else if (purchaseTypeLabel.equals(subscriptionLabel)) {
                selectedPurchaseType = subscriptionLabel;
            } else if (purchaseTypeLabel.equals(bothLabel)) {
                int selection = PurchaseFragment5.defaultPurchaseSelection;
                // Selection 4 is the in-app plan; 1, 2, 3 and 5 are subscriptions
                if (selection == 4) {
                    selectedPurchaseType = inAppLabel;
                } else if (selection == 1 || selection == 2 || selection == 3 || selection == 5) {
                    selectedPurchaseType = subscriptionLabel;
                }
            }
        }
    }

    /**
     * When the manage state is set and both views exist, the button stays visible with the manage
     * text. In every other case, including a null actionButton with manageSub true, the whole
     * action card is hidden. Either way, the loading animation is then stopped.
     */
    public final void resetActionButton() {
        if (actionButton != null && bannerLayout != null && manageSub) {
            actionButton.setText(manageSubsButtonText);
            actionButton.setGravity(Gravity.CENTER);
        } else if (actionCard != null) {
            actionCard.setVisibility(View.GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Copies the purchase into the analytics record one field at a time, writing each field only
     * when its source is present and not flagged missing by AppUtils.
     */
    public final void fillPurchaseRequest(PurchaseResponse response) {
        response.getPurchaseID();
        if (purchaseRequest == null) {
            purchaseRequest = new UpdateUserPreferencesInfo();
        }
        purchaseRequest.setAppId(2);
        // -1 is treated as "no stored user id", in which case the user id field keeps whatever it
        // held before.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseRequest.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
            purchaseRequest.setCountry(DeviceInfo.getInstance().getCountry());
        }
        if (AppUtils.getLocaleOverride() != null && !AppUtils.isLanguageMissing()) {
            purchaseRequest.setLanguage(DeviceInfo.getLanguage());
        }
        if (response.getPurchaseID() != null) {
            purchaseRequest.setPurchasePlan(response.getPurchaseID());
        }
        // A null or empty formatted time leaves the purchase date unset.
        String formattedDate = DateUtils.formatTime(response.getPurchaseTime());
        if (formattedDate != null && !formattedDate.isEmpty()) {
            purchaseRequest.setPurchaseDate(formattedDate);
        }
        // Written unconditionally, unlike the other device fields.
        purchaseRequest.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo.getInstance().getDeviceType();
        // Only emptiness is checked here; the value is used directly as a string.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            purchaseRequest.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isVersionMissing()) {
            purchaseRequest.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        // Depends only on the AppUtils flag, with no null check on the UUID itself.
        if (!AppUtils.isUuidMissing()) {
            purchaseRequest.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts the action button into its busy state with white text and the processing label and
     * calls h() on the animation; resetActionButton undoes this.
     */
    public final void showProcessingButton() {
        if (actionButton != null) {
            actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
            actionButton.setText(processingButtonText);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Fills the three monthly-card texts and returns without changes if any of them is null. Any
     * exception thrown while rendering is caught and printed, so a bad format string cannot break
     * the sheet.
     */
    public final void updateTrialInfo() {
        try {
            if (monthlyDetailText != null && monthlySavingsText != null && monthlyPriceText != null) {
                // The plain price wins when canShowPurchase is true or billing is not ready. For
                // example, canShowPurchase false with billing ready shows trialPlanPriceText,
                // while billing not ready shows planPriceText whatever canShowPurchase says.
                String priceText = ((shouldShowBilling() || !BillingManager.getInstance().isBillingReady) ? planPriceText : trialPlanPriceText);
                monthlyPriceText.setText(priceText);

                // Only the plan returned by getProductIdByIndex(5) gets the detail and savings
                // lines; every other plan hides both.
                if (selectedPlanId.equals(getProductIdByIndex(5))) {
                    monthlyDetailText.setVisibility(View.VISIBLE);
                    monthlySavingsText.setVisibility(View.VISIBLE);
                    // With a format like "Save %s" and a value of "40%", the text becomes "Save
                    // 40%"; an extra argument the format does not use is ignored by String.format.
                    monthlySavingsText.setText(String.format(offerLabelFormat, offerLabelValue));

                    // Uses the same trial rule as the price above, written in the opposite order.
                    if (!shouldShowBilling() && BillingManager.getInstance().isBillingReady) {
                        monthlyDetailText.setText(trialWeeklyDetailPrice + weeklyUnitLabel);
                    } else {
                        monthlyDetailText.setText(weeklyDetailPrice + weeklyUnitLabel);
                    }
                } else {
                    monthlyDetailText.setVisibility(View.GONE);
                    monthlySavingsText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Chooses the button text from the mode: yearly mode (3) with canShowPurchase true gives the
     * free-trial text, and anything else gives continueButtonText; both cases force white text.
     */
    public final void updateTryButton() {
        if (actionButton != null) {
            boolean trialMode = (purchaseMode == 3 && shouldShowBilling());

            if (trialMode && actionButton != null) {
                actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
                // A configured text that is blank after trimming falls back to the try_it_free
                // resource string, and a configured text is shown trimmed.
                String tryText = ApiConstants.tryFreeButtonText.trim().isEmpty() ?
                        getString(com.planner.journal.R.string.try_it_free) :
                        ApiConstants.tryFreeButtonText.trim();
                actionButton.setText(tryText);
            } else if (!trialMode && actionButton != null) {
                actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
                actionButton.setText(continueButtonText);
            }
        }
    }

    /**
     * Maps the stored purchase to a plan. preparePlans runs first, before the comparisons read the
     * id fields. Exact ids are tested first, in-app ones before subscriptions, and then the family
     * predicates; the first match wins. In-app matches switch to the purchased layout, while
     * subscription matches set the SKU and mode and hand off to updatePurchaseUi. A non-empty id
     * that matches nothing changes nothing else.
     */
    public final void applyPurchasedPlan() {
        preparePlans();

        // Match the purchased plan id against the known plan ids
        String purchasedPlanId = getPurchasedPlanId();
        // An empty id means either no purchase, or a server check that could not pair the
        // transaction ids; both cases set isPlanNotFound.
        if (!purchasedPlanId.isEmpty()) {
            isPlanNotFound = false;
            // An in-app purchase replaces the plan picker with the purchased layout rather than
            // selecting a plan.
            if (activeAdFreeId.equals(purchasedPlanId)) {
                currentSubscriptionId = activeAdFreeId;
                selectedPurchaseType = inAppLabel;
                // Views are reset before the plan state, so the picker is already hidden when
                // resetPlanState runs.
                resetPlanViews();
                hideSecondaryViews();

                resetPlanState();

                // A failure to parse the stored detail is caught and printed, so the view switch
                // below still happens.
                try {
                    Gson converter = JsonUtils.getConverter();
                    String planInfo = AppPreferences.getInstance().getPurchasedDetail();
                    PurchaseInfo purchaseInfo = (PurchaseInfo) converter.fromJson(planInfo, new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                String plainPrice = ApiConstants.BASE_URL;

                // With the plan owned, the buy card and badge are hidden and the consume layout is
                // shown instead.
                if (actionCard != null) {
                    actionCard.setVisibility(View.GONE);
                }
                if (badgeIcon != null) {
                    badgeIcon.setVisibility(View.GONE);
                }
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (studentActiveAdFreeId.equals(purchasedPlanId)) {
                selectedPurchaseType = inAppLabel;
                currentSubscriptionId = studentActiveAdFreeId;
                resetPlanViews();
                hideSecondaryViews();

                resetPlanState();

                try {
                    Gson converter = JsonUtils.getConverter();
                    String planInfo = AppPreferences.getInstance().getPurchasedDetail();
                    PurchaseInfo purchaseInfo = (PurchaseInfo) converter.fromJson(planInfo, new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                String plainPrice = ApiConstants.BASE_URL;

                if (actionCard != null) {
                    actionCard.setVisibility(View.GONE);
                }
                if (badgeIcon != null) {
                    badgeIcon.setVisibility(View.GONE);
                }
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (activeWeeklyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = activeWeeklyId;
                purchaseMode = 5;
                showMainPanel();
                updatePurchaseUi();

            } else if (studentActiveWeeklyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = studentActiveWeeklyId;
                purchaseMode = 5;
                showMainPanel();
                updatePurchaseUi();
            } else if (activeMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = activeMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (studentActiveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = studentActiveMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (activeSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = activeSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (studentActiveSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = studentActiveSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (activeTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = activeTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (freeTrialActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = freeTrialActiveTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();
            } else if (studentActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = studentActiveTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (offersMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = offersMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (studentOffersMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = studentOffersMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (offersSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = offersSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (studentOffersSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = studentOffersSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (offersTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = offersTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (studentOffersTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = studentOffersTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (scholarshipMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = scholarshipMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (scholarshipSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = scholarshipSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (scholarshipTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = scholarshipTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (containsInInactiveWeeklyIds(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = purchasedPlanId;
                purchaseMode = 5;
                updatePurchaseUi();
                showMainPanel();

            } else if (containsInInactiveMonthlyIds(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = purchasedPlanId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (containsInInactiveSixMonthlyIds(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = purchasedPlanId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (containsInInactiveTwelveMonthlyIds(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = purchasedPlanId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (isOfferWeeklySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = purchasedPlanId;
                purchaseMode = 5;
                updatePurchaseUi();
                showMainPanel();

            } else if (isOfferMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = purchasedPlanId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (isOfferSixMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = purchasedPlanId;
                purchaseMode = 2;
                updatePurchaseUi();
            } else if (isOfferYearlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = purchasedPlanId;
                purchaseMode = 3;
                updatePurchaseUi();
            }
        } else {
            // Set only when no purchased id is available; the plan fields are left untouched.
            isPlanNotFound = true;
        }

    }

    /**
     * Switches to the owned-plan look: shows the purchased layout on a white background and hides
     * every plan-selection element. Null views are skipped one by one, so a partly inflated layout
     * still gets the rest applied.
     */
    public final void resetPlanViews() {
        if (purchasedLayout != null) {
            purchasedLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        if (planOptionsLayout != null) {
            planOptionsLayout.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (planFooterText != null) {
            planFooterText.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        if (planNoteText != null) {
            planNoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the headline and the per-unit line for the selected plan. Checks run in order: the
     * index-5 plan, then the monthly SKU, then the six-monthly SKU; any other plan, the yearly one
     * included, hides the unit line and badge. Exceptions are caught and printed.
     */
    public final void updatePriceText() {
        try {
            if (perMonthPriceTwelveMonth != null && headlineTextView != null && monthlyBadgeText != null) {
                // True only when canShowPurchase is false and billing is ready; the trial headline
                // is shown in that case alone.
                boolean configAllowed = (!shouldShowBilling() && BillingManager.getInstance().isBillingReady);
                String primaryText = configAllowed ? trialHeadlinePriceText : headlinePriceText;

                headlineTextView.setText(primaryText);
                // The alternate price view gets the same text as the headline.
                priceTextAlt.setText(primaryText);
                lastHeadlinePrice = headlinePriceText;

                if (selectedPlanId.equals(getProductIdByIndex(5))) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!shouldShowBilling() && BillingManager.getInstance().isBillingReady) {
                        // With a unit price of "1.99" and a label of "/week", the text becomes
                        // "(1.99/week)".
                        perMonthPriceTwelveMonth.setText("(" + trialWeeklyUnitPrice + weeklyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + weeklyUnitPrice + weeklyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    // The breakdown is always built from the non-trial unit price, even when the
                    // trial one is on screen.
                    priceBreakdownText = "(" + weeklyUnitPrice + weeklyUnitLabel + ")";
                } else if (selectedPlanId.equals(selectedMonthlySku)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!shouldShowBilling() && BillingManager.getInstance().isBillingReady) {
                        perMonthPriceTwelveMonth.setText("(" + trialMonthlyUnitPrice + monthlyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + monthlyUnitPrice + monthlyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    priceBreakdownText = "(" + monthlyUnitPrice + monthlyUnitLabel + ")";
                } else if (selectedPlanId.equals(selectedSixMonthlySku)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!shouldShowBilling() && BillingManager.getInstance().isBillingReady) {
                        perMonthPriceTwelveMonth.setText("(" + trialSixMonthlyUnitPrice + sixMonthlyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + sixMonthlyUnitPrice + sixMonthlyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    priceBreakdownText = "(" + sixMonthlyUnitPrice + sixMonthlyUnitLabel + ")";
                } else {
                    perMonthPriceTwelveMonth.setVisibility(View.GONE);
                    monthlyBadgeText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns "" when no purchase is stored. The server path runs when server checks are on and a
     * server user id exists; otherwise the local path reads the first non-empty product id from
     * the purchased detail.
     */
    public final String getPurchasedPlanId() {
        boolean hasPurchase = AppPreferences.getInstance().hasPurchase();
        String planId = "";
        if (hasPurchase) {
            PurchaseInfo purchaseInfo = null;
            // -1 means no server user, which sends the lookup down the local path.
            if (ApiConstants.checkServerPurchase && AppPreferences.getInstance().getServerUserId() != -1) {
                String purchaseId;
                String originalTransactionId;
                // A missing, empty or unparsable subscription detail leaves both purchaseId and
                // originalTransactionId empty.
                if (AppPreferences.getInstance().getSubscriptionDetail() != null
                        && !AppPreferences.getInstance().getSubscriptionDetail().isEmpty()) {
                    StoredPurchase storedPurchase;
                    try {
                        Gson converter = JsonUtils.getPurchaseConverter();
                        String detail = AppPreferences.getInstance().getSubscriptionDetail();
                        storedPurchase = (StoredPurchase) converter.fromJson(detail, new AsyncResult<>(StoredPurchase.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                        storedPurchase = null;
                    }
                    if (storedPurchase != null && storedPurchase.getPurchaseId() != null) {
                        storedPurchase.getPurchaseId();
                        purchaseId = storedPurchase.getPurchaseId();
                        if (storedPurchase.getOriginalTransactionId() != null) {
                            originalTransactionId = storedPurchase.getOriginalTransactionId();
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

                // Transaction id of the stored purchase, set only when it holds a non-empty product id
                String transactionId = "";
                // The restore check can skip this lookup, in which case transactionId stays empty.
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseChecks.shouldSkipRestore()) {
                    try {
                        Gson converter = JsonUtils.getPurchaseConverter();
                        String detail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) converter.fromJson(detail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The transaction id comes from the whole purchase record, not from a product
                    // entry; the loop only confirms that at least one non-empty product id exists.
                    if (purchaseInfo != null && PurchaseChecks.getProductCount(purchaseInfo) > 0) {
                        Iterator iterator = AppUtils.getProductIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                transactionId = purchaseInfo.getTransactionId();
                                break;
                            }
                        }
                    }
                }
                // With an original id of T1: a stored transaction id of T1 returns the stored
                // purchase id, while T2 or an empty one returns activeAdFreeId. With an empty
                // original id, the method falls through and returns "".
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (transactionId != null && !transactionId.isEmpty()) {
                        if (originalTransactionId.equals(transactionId)) {
                            return purchaseId;
                        }
                        return activeAdFreeId;
                    }
                    return activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseChecks.shouldSkipRestore()) {
                try {
                    Gson converter = JsonUtils.getConverter();
                    String detail = AppPreferences.getInstance().getPurchasedDetail();
                    purchaseInfo = (PurchaseInfo) converter.fromJson(detail, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The first non-empty product id wins; later ids are ignored.
                if (purchaseInfo != null && PurchaseChecks.getProductCount(purchaseInfo) > 0) {
                    Iterator iterator = AppUtils.getProductIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            planId = productId;
                            break;
                        }
                    }
                }
            }
        }
        // planId is set only by the local path, so every server-path case not returned above
        // yields "".
        return planId;
    }

    /**
     * Binds three review cards from the first three array entries, each needing the string keys
     * gender, name, desc, country, title and date. A missing entry or key throws, and the catch
     * prints it. Cards bound before the failure stay filled; later ones keep their old contents.
     */
    public final void bindReviews(JSONArray reviewsArray) {
        try {
            // Review 1
            JSONObject review1 = reviewsArray.getJSONObject(0);
            String gender1 = review1.getString("gender");
            String name1 = review1.getString("name");
            String desc1 = review1.getString("desc");
            String country1 = review1.getString("country");
            String title1 = review1.getString("title");
            String date1 = review1.getString("date");

            // Only "M" in either case picks the male avatar; any other value, including empty,
            // picks the female variant.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageResource(reviewAvatar1, com.planner.journal.R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageResource(reviewAvatar1, com.planner.journal.R.drawable.ic_feedback_userprofile_f1);
            }
            // The name is suffixed with ", ", so a name "N" displays as "N, " next to the country.
            reviewName1.setText(name1.concat(", "));
            countryName1.setText(country1);
            reviewDesc1.setText(desc1);
            feedbackTitle1.setText(title1);
            feedbackDate1.setText(date1);

            // Review 2
            JSONObject review2 = reviewsArray.getJSONObject(1);
            String gender2 = review2.getString("gender");
            String name2 = review2.getString("name");
            String desc2 = review2.getString("desc");
            String country2 = review2.getString("country");
            String title2 = review2.getString("title");
            String date2 = review2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageResource(reviewAvatar2, com.planner.journal.R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageResource(reviewAvatar2, com.planner.journal.R.drawable.ic_feedback_userprofile_f2);
            }
            reviewName2.setText(name2.concat(", "));
            countryName2.setText(country2);
            reviewDesc2.setText(desc2);
            feedbackTitle2.setText(title2);
            feedbackDate2.setText(date2);

            // Review 3
            JSONObject review3 = reviewsArray.getJSONObject(2);
            String gender3 = review3.getString("gender");
            String name3 = review3.getString("name");
            String desc3 = review3.getString("desc");
            String country3 = review3.getString("country");
            String title3 = review3.getString("title");
            String date3 = review3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageResource(reviewAvatar3, com.planner.journal.R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageResource(reviewAvatar3, com.planner.journal.R.drawable.ic_feedback_userprofile_f3);
            }
            reviewName3.setText(name3.concat(", "));
            countryName3.setText(country3);
            reviewDesc3.setText(desc3);
            feedbackTitle3.setText(title3);
            feedbackDate3.setText(date3);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /*
     * Serves a paywall bottom sheet that turns billing callbacks into UI changes, success dialogs and
     * analytics. onAttach parses the paywall JSON into paywallConfig and picks either the fallback
     * plans or the plan selection before setupScreen runs. Billing results arrive through
     * onPurchaseUpdated, which posts a PurchaseUiRunnable to the UI thread, through onPurchaseEvent,
     * which feeds handlePurchaseResult, and through onPurchaseResult, which stores the purchase and
     * then either hands off to a token refresh or updates the UI itself. isPriceLoading gates the
     * success dialog and is cleared whenever that dialog is attempted, and trackPurchaseEvent makes
     * the success analytics fire once.
     */
    public ContextHandler contextHandler;
    public FragmentActivity fragmentActivity;
    public PurchaseHelper purchaseHelper;
    public TextView headerText;
    public String footerText = "";
    public String freeTrialPlanId = "";
    public final ArrayList<String> purchasedSkuIds = new ArrayList<>();
    public String purchasedType = "";
    public String subsTypeLabel = "";
    public String lifeTimeDiscountAmount = "";
    public String bindTextColor = "";
    public String activePerWeekOfSixMonth = "";
    public String activePerSixMonthOfTwelveMonth = "";
    public String activePerMonthOfSixMonth = "";
    public String monthlyDisplayPrefix = "";
    public String monthlyDisplaySuffix = "";
    public String priceCurrency = "";
    public String currencySymbol = "";
    public String defaultOfferText = "";
    public String pricePerMonthTag = "";
    public String pricePerSixMonthTag = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String footerFormat = "";
    public String trialFooterFormat = "";
    public String yearlyFooterFormat = "";
    public String trialButtonText = "";
    public String restoreButtonText = "";
    public String nothingToRestoreText = "";
    public String restoredSuccessText = "";
    /**
     * One-shot switch: onPurchaseResult clears it before logging, so a repeated callback does not
     * log the success events twice.
     */
    public boolean trackPurchaseEvent = false;
    /**
     * Chooses what onPurchaseResult does after a signed-out result: onPlanSelected when true,
     * openSubscriptionManagement when false.
     */
    public boolean useDeferredSetup = false;
    public boolean isFromMarketplace = false;

    /**
     * Applies a billing result to the sheet. Without billing support it shows the no-trial plan
     * list and error state. Otherwise it reads the verified purchase stored in preferences, may
     * show the success dialog and report the purchase, and then picks between the purchased layout
     * and the default plan list depending on isPlanSelected. onPlanSelected runs last in the
     * supported branch only.
     */
    public final void handlePurchaseResult(SyncTrigger params) {
        // A restore request in the unsupported case only gets the "nothing to restore" message; no
        // purchase is reported.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            showPlanListNoTrial();
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, nothingToRestoreText);
            }
            showBillingPanel();
            showErrorState();
            logMessage("setUiAfterValidation() \n> ");
        } else {
            SubscriptionInfo details = null;
            try {
                // The stored JSON is read only when present and non-empty; any parse failure is
                // printed and swallowed, leaving details null so every later details-based step is
                // skipped.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    Gson converter = JsonUtils.getGson();
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    details = (SubscriptionInfo) converter.fromJson(json, new ClassTypeToken<>(SubscriptionInfo.class));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Both the pending flag and parsed details are required; with details null no success
            // dialog or report happens here even if a plan is selected.
            if (isPriceLoading && details != null) {
                String autoRenew = details.getAutoRenewStatus();
                // An auto-renew status of exactly "1" is enough for the dialog; any other value,
                // including null, falls back to isPlanSelected.
                if (autoRenew != null && autoRenew.equals("1")) {
                    showPurchaseSuccessDialog();
                    reSaveLockedTemplates();
                } else if (isPlanSelected()) {
                    showPurchaseSuccessDialog();
                    reSaveLockedTemplates();
                }
                // The report carries only the purchase id from details; fillPurchaseRequest builds
                // purchaseRequest from it before it is sent on a background executor.
                PurchaseResponse purchaseResponse = new PurchaseResponse();
                purchaseResponse.setPurchaseID(details.getPurchaseId());
                fillPurchaseRequest(purchaseResponse);
                NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                Objects.toString(purchaseRequest);
                volleyOwner.submitWhenIdle(purchaseRequest, ThreadMode.BACKGROUND);
            }

            // A restore shows the success message even when details is null, but only sends the
            // report when details exist, so a pending restore with details can be reported twice
            // (once above and once here).
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, restoredSuccessText);
                if (details != null) {
                    PurchaseResponse purchaseResponse = new PurchaseResponse();
                    purchaseResponse.setPurchaseID(details.getPurchaseId());
                    fillPurchaseRequest(purchaseResponse);
                    NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                    Objects.toString(purchaseRequest);
                    volleyOwner.submitWhenIdle(purchaseRequest, ThreadMode.BACKGROUND);
                }
            }

            if (details != null && details.getAutoRenewStatus() != null) {
                details.getAutoRenewStatus().equals("1");
            }

            // A selected plan collapses the sheet to its purchased state: the banner, yearly
            // layouts, second benefits row and secondary views are hidden and the plan views
            // reset. Otherwise the default list is refreshed through updatePurchaseUi.
            if (isPlanSelected()) {
                hideYearlyTrialLayout();
                showPlanListDefault();
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
                hideYearlyPlanLayouts();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.GONE);
                hideSecondaryViews();
                resetPlanViews();
            } else {
                showPlanListDefault();
                hideYearlyTrialLayout();
                updatePurchaseUi();
            }
            onPlanSelected();
        }
    }

    /**
     * Does nothing when the panel was never bound.
     */
    public final void showMainPanel() {
        if (mainPanel != null && !oneTimeVisible) {
            mainPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the first non-empty text in this order: the label from Logger2.lookupLabel for the
     * product id, the offer's title, then defaultOfferText. For example, an empty label with title
     * "Pro" returns "Pro".
     */
    public final String resolveOfferText(OfferEntry offer) {
        String productId = offer.productId;
        String title = offer.title;
        String label = Logger2.lookupLabel(productId);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultOfferText;
    }

    /**
     * Inverse of hideSecondaryViews; the same three rows are made visible.
     */
    public final void showBottomViews() {
        if (benefitsFirstLayout != null) benefitsFirstLayout.setVisibility(View.VISIBLE);
        if (benefitsFifthLayout != null) benefitsFifthLayout.setVisibility(View.VISIBLE);
        if (benefitsFourthLayout != null) benefitsFourthLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps an index to one of the current plan fields: 1 name, 2 price, 3 period, 4 subscription
     * id, 5 selected label. Any other value, such as 0 or 6, returns an empty string rather than
     * throwing.
     */
    public final String getProductIdByIndex(int priceLevel) {
        switch (priceLevel) {
            case 1 : return currentPlanName;
            case 2 : return currentPlanPrice;
            case 3 : return currentPlanPeriod;
            case 4 : return currentSubscriptionId;
            case 5 : return selectedPlanLabel;
        }
        return "";
    }

    /**
     * Shows either the pre-trial success dialog (mode 3 with pre-trial enabled) or the generic
     * success dialog. Both paths clear isPriceLoading and return silently when the activity is
     * gone or the fragment is detached.
     */
    public final void showPurchaseSuccessDialog() {
        boolean showDialog = true;
        if (purchaseMode == 3 && ApiConstants.PRE_TRIAL_ENABLED) {
            RemoteTrialConfig r1Data = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            // A missing remote config counts as "don't show the pre-trial screens"; that flag is
            // still passed to the dialog, which is shown either way.
            showDialog = r1Data != null && r1Data.isShowPreTrialScreens();
            // Trial length read from configuration for the free-trial yearly id; only the value 7
            // changes the reminder delay below.
            int trialDays = Logger2.readIntConfig(
                    freeTrialActiveTwelveMonthlyId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n",
                    activity
            );

            if (showDialog) {
                ReminderScheduler scheduler = new ReminderScheduler(activity);
                Calendar triggerTime = Calendar.getInstance();
                // Delay before the reminder: 120 hours when trialDays is 7, 48 hours for any other
                // value. For example, a 7-day trial at 10:15:42 on day one gives 10:15:00 on day
                // six, because seconds and milliseconds are zeroed.
                triggerTime.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                triggerTime.set(Calendar.SECOND, 0);
                triggerTime.set(Calendar.MILLISECOND, 0);
                // The trigger time is saved to preferences before scheduling, so the alarm and
                // anything that reads the time later use the same value.
                AppPreferences.getInstance().setFreeTrialNotificationTime(triggerTime.getTimeInMillis());
                scheduler.scheduleFreeTrialAlarm();
            }

            // Cleared before the alive check, so a result that arrives after the sheet is gone
            // still stops later callbacks from opening a dialog.
            isPriceLoading = false;
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) return;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(
                        fragmentActivity, showDialog, trialDays,
                        new PlannerActionHandler(this, 20));
                dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
            }
        } else {
            isPriceLoading = false;
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) return;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
                // Each text and flag of the new dialog is set explicitly before it is shown;
                // listener is this fragment and activity is the host FragmentActivity.
                dialog.isDismissed = false;
                dialog.planItems = new ArrayList<>();
                dialog.titleText = "";
                dialog.subtitleText = "";
                dialog.descriptionText = "";
                dialog.priceText = "";
                dialog.periodText = "";
                dialog.footerText = "";
                dialog.showTitle = true;
                dialog.showCloseButton = true;
                dialog.planCount = 1;
                dialog.planName = "";
                dialog.planPrice = "";
                dialog.planPeriod = "";
                dialog.trialText = "";
                dialog.renewText = "";
                dialog.noteText = "";
                dialog.offerText = "";
                dialog.discountText = "";
                dialog.currencyText = "";
                dialog.buttonText = "";
                dialog.linkText = "";
                dialog.extraText = "";
                dialog.activity = fragmentActivity;
                dialog.listener = this;
                dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                    comeFromOnboarding.equals("get_started");
                }
                dialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
            }
        }
    }

    /**
     * Switches the current SKU between selected and parked. With previousTrialMode 1 it clears one
     * plan id, parks the SKU in purchaseItems (trial mode, purchase hidden) or
     * inactiveSubsWeeklyIds (otherwise), and returns an empty string. Any other mode removes the
     * SKU from both lists (a no-op when absent) and returns it.
     */
    public final String toggleSelectedSku(int previousTrialMode) {
        String sku = BillingManager.getInstance().getCurrentSku();
        if (previousTrialMode == 1) {
            if (!shouldShowBilling()
                    && BillingManager.getInstance().isTrialMode) {
                studentActiveWeeklyId = "";
                if (!purchaseItems.contains(sku)) {
                    purchaseItems.add(sku);
                }
            } else {
                activeWeeklyId = "";
                if (!inactiveSubsWeeklyIds.contains(sku)) {
                    inactiveSubsWeeklyIds.add(sku);
                }
            }
            return "";
        }
        purchaseItems.remove(sku);
        inactiveSubsWeeklyIds.remove(sku);
        return sku;
    }

    /**
     * Any exception while building or showing the survey is printed and swallowed, so the paywall
     * stays usable; the survey's callback is a DelayedAction2 bound to this fragment.
     */
    public final void showFeedbackDialog() {
        try {
            PurchaseSurveyFragment dialogFeedback = new PurchaseSurveyFragment(fragmentActivity);
            dialogFeedback.callback = new DelayedAction2(this, 1);
            dialogFeedback.show(fragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first call and then reused; it needs activity, which onAttach sets.
     */
    public final PurchaseHelper getPurchaseHelper() {
        if (purchaseHelper == null) {
            purchaseHelper = new PurchaseHelper(activity);
        }
        return purchaseHelper;
    }

    /**
     * Central handler for a finished purchase. It always persists the purchase info and turns on
     * the ad-free state first. Signed-in users with a restore or purchase request then wait for a
     * token refresh. Everyone else has the success dialog, the plan layout and the analytics
     * handled right here.
     */
    public final void onPurchaseResult(PurchaseInfo info, boolean isCancelled, SyncTrigger params) {
        // When purchasing is not shown, the plan image comes back and the loader is hidden.
        if (!shouldShowBilling()) {
            if (planImage != null) {
                planImage.setVisibility(View.VISIBLE);
                hideLoadingView();
            }
        }
        // Serialized as JSON with the PurchaseInfo type, and saved before any UI work so the
        // purchase is recorded even if the sheet is detached.
        AppPreferences.getInstance().setPurchaseInfo(JsonUtils.getGson().toJson(info, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.applyAdFreeState(true);
        // A non-empty yearly trial id opens its subscription page through ProManager.
        if (AppPreferences.getYearlyTrialId() != null && !AppPreferences.getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().launchSubscriptionUrl(activity, AppPreferences.getYearlyTrialId());
        }

        Objects.toString(params);
        // Only restore, in-app, subscription and consume requests go to the token refresh; any
        // other request goes straight to handlePurchaseResult.
        if (SignInManager.isSignedInAndEnabled()) {
            if (params == SyncTrigger.RESTORE || params == SyncTrigger.PURCHASE_IN_APP
                    || params == SyncTrigger.PURCHASE_SUBS || params == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, params);
            } else {
                handlePurchaseResult(params);
            }
        } else {
            // Without a pending flag the plan state is reset and no dialog is shown. With the
            // flag, a purchased result always shows the dialog; an unpurchased one shows it only
            // when isCancelled is true. recordPurchase runs whenever info is non-null.
            if (isPriceLoading) {
                if (info != null) {
                    if (info.isPurchased()) {
                        showPurchaseSuccessDialog();
                        reSaveLockedTemplates();
                    } else {
                        if (isCancelled) {
                            showPurchaseSuccessDialog();
                            reSaveLockedTemplates();
                        }
                    }
                    recordPurchase(info);
                }
            } else {
                resetPlanState();
            }
            // A restore records the purchase again, even after the pending branch above already
            // recorded it.
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, restoredSuccessText);
                recordPurchase(info);
            }
            if (info != null) {
                info.isPurchased();
            }
            if (useDeferredSetup) {
                onPlanSelected();
            } else {
                openSubscriptionManagement();
            }

            // When isCancelled is true the purchased layout is applied, the action card and badge
            // are hidden and the consume layout is shown. Otherwise the billing panel and benefit
            // rows are shown and prices are refreshed.
            if (isCancelled) {
                hideYearlyTrialLayout();
                showPlanListDefault();
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
                hideYearlyPlanLayouts();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.GONE);
                hideSecondaryViews();
                resetPlanViews();

                String baseUrl = ApiConstants.BASE_URL;
                if (actionCard != null) actionCard.setVisibility(View.GONE);
                if (badgeIcon != null) badgeIcon.setVisibility(View.GONE);

                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);
            } else {
                // The main panel appears and purchaseInProgress becomes true only when the first
                // plan id is non-empty and matches a purchased SKU or a template SKU; an empty id
                // always gives false.
                String planId = getFirstPlanId();
                if (!planId.isEmpty() && (containsPurchasedSku(planId) || containsTemplateSku(planId))) {
                    showMainPanel();
                    purchaseInProgress = true;
                } else {
                    purchaseInProgress = false;
                }
                showBillingPanel();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.VISIBLE);
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.VISIBLE);
                if (benefitsThirdLayout != null) benefitsThirdLayout.setVisibility(View.VISIBLE);
                setPriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePurchaseUi();
            }
        }
        // Every context value that is null or empty is left out of the bundle; design_count is
        // always added as a string.
        if (trackPurchaseEvent) {
            trackPurchaseEvent = false;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }
            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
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
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // A subscription purchase reports the id chosen by purchaseMode; an in-app purchase
            // reports index 4 (currentSubscriptionId). Any other purchasedType leaves
            // purchase_product_id out.
            if (purchasedType.equals(subsTypeLabel)) {
                bundle.putString("purchase_product_id", getProductIdByMode());
            } else if (purchasedType.equals(inAppLabel)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (name != null && !name.isEmpty()) {
                bundle.putString("name", name);
            }
            // The event name includes comeFrom as it is, for example "home" gives
            // "purchase_success_from_home", and an empty comeFrom leaves a trailing underscore.
            // The same bundle is then logged under a fixed common name.
            String sb = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, sb);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(info);
            Analytics2.getDefaultInstance().logPurchaseEvents(info);
            Analytics2.getDefaultInstance().logIapEvent(info);
        }
    }

    /**
     * Billing events reuse the same path as a verified result.
     */
    @Override
    public final void loadAllPages(SyncTrigger params) {
        handlePurchaseResult(params);
    }

    /**
     * Passes purchaseMode through to getProductIdByIndex, for example mode 3 gives
     * currentPlanPeriod. Mode 4, 0 or any other value returns an empty string.
     */
    public final String getProductIdByMode() {
        switch (purchaseMode) {
            case 1 : return getProductIdByIndex(1);
            case 2 : return getProductIdByIndex(2);
            case 3 : return getProductIdByIndex(3);
            case 5 : return getProductIdByIndex(5);
        }
        return "";
    }

    /**
     * Hides the yearly trial layout and shows the cancel-anytime row even when the sheet is
     * detached; only the border styling needs a live, attached fragment.
     */
    public final void applyFestivalBorder() {
        hideYearlyTrialLayout();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            LinearLayout rowLayout = featureRowFourLayout;
            if (rowLayout != null && cardPlanContainer != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded() && rowLayout != null) {
                        // The festival drawable is cast to GradientDrawable so its stroke and fill
                        // can be changed; a failed cast or color parse is caught and printed, but
                        // the elevation is still flattened afterwards.
                        GradientDrawable drawable = (GradientDrawable) ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                // Stroke is 1dp converted to pixels for the activity's density; an
                                // empty borderColor or fillColor keeps the drawable's own stroke
                                // or fill.
                                drawable.setStroke((int) DisplayUtils.dpToPx(1.0F, activity), AppUtils2.parseColorSafe(strokeColor));
                            }
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils2.parseColorSafe(fillColor));
                            }
                        }
                        rowLayout.setBackground(drawable);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Elevation is cleared so the card's shadow doesn't draw over the new flat border.
                cardPlanContainer.setCardElevation(0f);
            }
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Billing may call back off the main thread, so the UI update is posted with runOnUiThread; if
     * the sheet is already detached, the update is dropped.
     */
    @Override
    public final void onPurchaseUpdated(SyncTrigger params) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseUiRunnable(this, params, 1));
        }
    }

    /**
     * Only asks BillingManager to reload purchases; the UI changes when the result comes back
     * through the other callbacks.
     */
    @Override
    public final void onBillingRefresh() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Restyles each of the four plan cards with the festival border, hides its detail row and
     * flattens its elevation. A card is styled only when all of its views are bound, so a missing
     * view skips that card alone.
     */
    public final void applyDiscountStyles() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
        if (featureListLayout != null && detailFourLayout != null && cardPlanLifetime != null) {
            applyBorderStyle(featureListLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailFourLayout.setVisibility(View.GONE);
            cardPlanLifetime.setCardElevation(0f);
        }
        if (monthlyDetailText != null && planThreeLayout != null
                && detailThreeLayout != null && cardPlanYearly != null) {
            applyBorderStyle(planThreeLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailThreeLayout.setVisibility(View.GONE);
            cardPlanYearly.setCardElevation(0f);
        }
        if (perMonthPriceSixMonth != null && planTwoLayout != null
                && detailTwoLayout != null && planCard != null) {
            applyBorderStyle(planTwoLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailTwoLayout.setVisibility(View.GONE);
            planCard.setCardElevation(0f);
        }
        if (perMonthPriceTwelveMonth != null && monthlyLayout != null
                && detailOneLayout != null && monthlyCardContainer != null && highlightedPlanLayout != null) {
            applyBorderStyle(monthlyLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailOneLayout.setVisibility(View.GONE);
            monthlyCardContainer.setCardElevation(0f);
            // Only the card styled last here shows the highlighted "most popular" strip, with the
            // yearly subtitle placed in the discount badge.
            highlightedPlanLayout.setVisibility(View.VISIBLE);
            if (discountBadge != null) {
                discountBadge.setText(getString(R.string.yearly_plan_subtitle));
            }
        }
        // INVISIBLE rather than GONE keeps the trial details' space, so the layout below doesn't
        // shift.
        if (freeTrialDetails != null) freeTrialDetails.setVisibility(View.INVISIBLE);
        if (highlightedPlanLayout != null) {
            highlightedPlanLayout.setBackground(
                    ColorCompat.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular));
        }
        if (mostPopularText != null) {
            // accentTextHex goes through parseColorSafe, so an empty or malformed value is handled
            // there instead of by Color.parseColor.
            mostPopularText.setTextColor(AppUtils2.parseColorSafe(accentTextHex));
        }
        if (cancelAnyTimeText != null) {
            cancelAnyTimeText.setText("Cancel anytime");
        }
    }

    /**
     * Counterpart of showBottomViews for the same three benefit rows.
     */
    public final void hideSecondaryViews() {
        if (benefitsFirstLayout != null) benefitsFirstLayout.setVisibility(View.GONE);
        if (benefitsFifthLayout != null) benefitsFifthLayout.setVisibility(View.GONE);
        if (benefitsFourthLayout != null) benefitsFourthLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the price config for the in-app product (index 4) and, when found, sets an adjusted
     * comparison price and the one-time price label. Without config it restores the button text
     * and shows the raw amount strings. preFix is only prepended to the log tag.
     */
    public final void updatePriceByCurrency(String preFix) {
        PriceResult currencyData = Logger2.readPriceConfig(getProductIdByIndex(4), "PURCHASE_SCREEN_V3",
                StringUtils.concat(preFix, "> updateInAppPriceByCurrency() \n"), activity);
        if (currencyData != null) {
            String formattedPrice = currencyData.formattedPrice;
            long priceMicros = currencyData.priceMicros;
            // Scales the selected plan's price to the in-app product's price
            if (selectedPeriod.equals(getProductIdByIndex(5))) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 130.35724639892578), priceMicros);
            } else if (selectedPeriod.equals(currentPlanName)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 24.0), priceMicros);
            } else if (selectedPeriod.equals(currentPlanPrice)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 4.0), priceMicros);
            } else if (selectedPeriod.equals(currentPlanPeriod)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 2.5), priceMicros);
            }
            if (oneTimeDiscountPrice != null) {
                boolean isPurchaseVisible = shouldShowBilling();
                // Trial mode with purchasing hidden formats bindTextColor; every other case
                // formats lifeTimeDiscountAmount. Both are prefixed with "once ".
                if (!isPurchaseVisible && BillingManager.getInstance().isTrialMode) {
                    oneTimeDiscountPrice.setText("once ".concat(Logger2.formatPrice(bindTextColor, formattedPrice)));
                } else {
                    oneTimeDiscountPrice.setText("once ".concat(Logger2.formatPrice(lifeTimeDiscountAmount, formattedPrice)));
                }
            }
        } else {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(continueButtonText);
            }
            if (oneTimeDiscountPrice != null) {
                boolean isPurchaseVisible = shouldShowBilling();
                if (!isPurchaseVisible && BillingManager.getInstance().isTrialMode) {
                    oneTimeDiscountPrice.setText("once ".concat(bindTextColor));
                } else {
                    oneTimeDiscountPrice.setText("once ".concat(lifeTimeDiscountAmount));
                }
            }
        }
    }

    /**
     * The context must be an Activity: the cast sits outside the try, so any other context throws
     * here. Paywall setup, including setupScreen, runs before super.onAttach.
     */
    @Override
    public final void onAttach(Context context) {
        this.activity = (Activity) context;
        contextHandler = new ContextHandler(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // Defaults to false when the argument is missing or no arguments bundle was
                    // supplied.
                    isFromMarketplace = bundle.getBoolean("is_come_from_marketplace", false);
                }
                // The marketplace paywall JSON is used only when the sheet was opened from the
                // marketplace; otherwise the billing manager's paywall JSON is used.
                String paywallString = isFromMarketplace
                        ? MarketplaceCallback.getInstance().getMarketplacePaywallConfig()
                        : BillingManager.getPaywallJson();
                if (paywallString != null && !paywallString.isEmpty()) {
                    Gson gson = JsonUtils.getGson();
                    this.paywallConfig = purchaseInfo = (FestivalPaywallResponse) gson.fromJson(paywallString, new ClassTypeToken<>(FestivalPaywallResponse.class));
                    // An invalid config shows the fallback plans. A valid one opens plan selection
                    // only while neither gating flag for its source is set; otherwise the default
                    // UI is left as it is.
                    if (!ProManager.getInstance().isPaywallValid(paywallConfig)) {
                        showFallbackPlans();
                    } else if (isFromMarketplace
                            ? !AppUtils2.isBannerShown && !AppUtils2.isDialogShowing
                            : !AppUtils2.isPremiumChecked && !AppUtils2.isTutorialShown) {
                        showPlanSelection();
                    }
                } else {
                    showFallbackPlans();
                }
                setupScreen();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            showFallbackPlans();
        }
        super.onAttach(context);
        // Runs after super.onAttach on every attach, whether or not the paywall setup above
        // succeeded.
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    /*
     * Drives a purchase bottom sheet. One click handler maps each tapped view to an action: opening a
     * help or legal link, closing the sheet, restoring purchases, or selecting a product and plan
     * tier. Plan taps write selectedProductId and purchaseMode, restyle the views, and may go on to
     * the purchase checks. Each plan tap then posts pendingAction on mainHandler after a delay. On
     * orientation changes it re-places the card in landscape and, when billing is reported
     * unsupported, scrolls the content back to the top.
     */
    /**
     * Keeps the selection state in public fields shared between the click handler and the helpers it
     * calls. In each case the product id and mode are written before the styling and check calls run,
     * so keep that order when editing a case.
     */
    public ImageView imageView;

    public String selectedPlanName = "";
    public final ArrayList planItems = new ArrayList<>();

    /**
     * Set from inAppLabel or subscriptionProductId on a plan tap, depending on which container was
     * tapped.
     */
    public String selectedProductId = "";
    public String subscriptionProductId = "";
    public String defaultMonthOffer = "";
    public String extraOfferText = "";
    public String secondaryOfferText = "";

    /**
     * Each link is opened through openLink from both the main view and the success-screen view
     * that share its case.
     */
    public String termsLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyLink = "";

    @Override
    public final void onClick(View v) {
        // Runs on every tap, including link and restore taps, before the view id is examined.
        checkAntiSpam();

        switch (v.getId()) {
            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                // Skips the link when the activity is gone or the sheet is detached. If openLink
                // throws, for example when no app can handle it, the user sees a short Toast
                // instead.
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    selectedPlanType();
                }
                break;

            // Applies the in-app selection even if it is already selected, restyling with
            // purchaseMode 0 before logging the click.
            case com.planner.journal.R.id.containerOfferPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = inAppLabel;
                    purchaseMode = 0;
                    applyDiscountStyles();
                    applyFestivalBorder();
                    refreshPlanViews();
                    logPurchaseClick();
                    // Checked after the restyle. Only a positive result marks purchased and calls
                    // subscriptionChecked.
                    boolean anyplanSelected = isPlanSelected();
                    if (anyplanSelected) {
                        purchased = true;
                        subscriptionChecked();
                    }
                }

                // Posted with a fixed 800 ms delay, even when clickable was already false and the
                // tap did nothing else.
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
            break;

            case com.planner.journal.R.id.containerOneTimePurchase:
                if (clickable) {
                    clickable = false;
                    
                    // Check if this plan is already selected
                    boolean alreadySelected = isPlanSelected();

                    
                    if (!alreadySelected) {
                        // Only record selection if not already selected
                        selectedProductId = inAppLabel;
                        purchaseMode = 0;
                        applyDiscountStyles();
                        applyFestivalBorder();
                        refreshPlanViews();
                        logPurchaseClick();
                        // Called a second time after the selection is recorded. The earlier call
                        // only decided whether to record it.
                        boolean anyplanSelected = isPlanSelected();
                        if (anyplanSelected) {
                            purchased = true;
                            subscriptionChecked();
                        }
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;
            // Selects the in-app product without touching purchaseMode, the styles or purchased.
            // It then logs and calls subscriptionChecked when a plan is selected.
            case com.planner.journal.R.id.layInAppPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = inAppLabel;
                    logPurchaseClick();
                    boolean anyplanSelected = isPlanSelected();
                    if (anyplanSelected) {
                        subscriptionChecked();
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;

            // Switches to the subscription product and calls isPlanExpired, without changing the
            // tier or redrawing anything.
            case com.planner.journal.R.id.laySubsPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    isPlanExpired();
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;

            // The tier cases share one pattern with different mode values. Border and purchase UI
            // are redrawn only when the tier changes, and a mismatch from isAccountMismatch
            // triggers isPlanExpired and a 1000 ms delay. Example: tapping twelve months while the
            // mode is 1 sets the mode to 3 and redraws; with a mismatch, pendingAction is posted
            // after 1000 ms.
            case com.planner.journal.R.id.layParentTwelveMonths:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 3) {
                        purchaseMode = 3;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                // Uses delayMillis rather than the fixed 800 ms of the in-app cases, so a tap on
                // the current tier reuses the last delay.
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 2.
            case com.planner.journal.R.id.layParentSixMonths:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 2) {
                        purchaseMode = 2;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 1.
            case com.planner.journal.R.id.layParentOneMonth:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 1) {
                        purchaseMode = 1;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 5; no tap here uses mode 4.
            case com.planner.journal.R.id.layParentWeek:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 5) {
                        purchaseMode = 5;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
            case com.planner.journal.R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, termsLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, privacyLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewRestorePurchase:
                // Not gated by clickable or the context checks, so every tap that reaches it
                // starts a restore.
                BillingManager.getInstance().restorePurchases(true, PurchaseSource.RESTORE);
                break;

            case com.planner.journal.R.id.layBtnConsume:
                {
                    String consumeKey = PurchaseConstants.tag;
                    return;
                }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only acts while the activity is alive. Orientation 2 is
        // Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT.
        if (AppUtils2.isActivityAlive(activity)) {
            int orientation = configuration.orientation;
            if (orientation == 2) {
                if (cardView != null) {
                    // In landscape the card gets vertical bias 0.9 and horizontal bias 0.3. The
                    // portrait branch does not reset these values.
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    constraintLayoutParams.verticalBias = 0.9f;
                    constraintLayoutParams.horizontalBias = 0.3f;
                    cardView.setLayoutParams(constraintLayoutParams);
                }
                // The scroll reset happens only when billing is reported unsupported. scrollTo
                // moves the current layout to the top right away, and ScrollToTopRunnable, created
                // with 3, is queued on the scroll view to run after that.
                boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
                if (!billingSupported) {
                    if (scrollContainer != null) {
                        scrollContainer.scrollTo(0, 0);
                        scrollContainer.post(new ScrollToTopRunnable(this, 3));
                    }
                }
            } else if (orientation == 1) {
                // Portrait calls subscriptionPending first, then does the same scroll reset with 4
                // in place of 3.
                subscriptionPending();
                boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
                if (!billingSupported) {
                    if (scrollContainer != null) {
                        scrollContainer.scrollTo(0, 0);
                        scrollContainer.post(new ScrollToTopRunnable(this, 4));
                    }
                }
            }
        }
    }

    /*
     * Builds the starting state of a purchase bottom sheet when it is created. onCreate reads the
     * launch arguments and loads product ids, price strings, labels and links from app resources into
     * public fields. It fills lists of inactive subscription ids from string arrays and copies the
     * current plan values from BillingManager.g(). It then logs an open event with the launch context,
     * writes a counter back through AppPreferences.v(), and prepares a gradient for the offer
     * selection. It hands off last to syncSelectionFromLevel and setupPurchaseData, and needs the
     * activity field assigned before onCreate runs.
     */
    /**
     * Bottom sheet that also acts as click, purchase and lifecycle listener; all of its state lives in
     * public fields that onCreate fills in one pass.
     */

    public ImageView iconImage;
    public String logTag2 = "";

    public String activePerWeekOfMonth = "";
    public String activePerWeekOfTwelveMonth = "";
    public String activePerMonthOfTwelveMonth = "";
    public String lastMonthlyPrice = "";

    public String currentSku = "";
    public String pendingCountryCode = "";
    public final ArrayList studentInactiveSixMonthlyIds = new ArrayList();
    public final ArrayList studentInactiveTwelveMonthlyIds = new ArrayList();
    public String subsLabel = "";

    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String sixMonthTrialFormat = "";
    public String studentPerWeekOfMonth = "";
    public String studentPerWeekOfSixMonth = "";
    public String studentPerWeekOfTwelveMonth = "";
    public String studentPerSixMonthOfTwelveMonth = "";

    public String restoreMessage = "";
    /**
     * Stays -1 until onCreate stores the counter value it read, which is the value before the
     * write-back.
     */
    public int designCount = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied first in onCreate so the style is set before any dialog or view is built later
        // in the lifecycle.
        setStyle(0, R.style.BSDStyle);

        boolean resetInventory = false;
        // Only a saved state that carries the need_to_call_query_inventory flag as true triggers
        // the inventory query; a fresh start with a null bundle skips it.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            resetInventory = true;
        }

        if (resetInventory) {
            // Runs before super.onCreate and before any of the ids below are loaded, so the query
            // cannot rely on the fields this method fills.
            queryInventory();
        }

        super.onCreate(savedInstanceState);

        isProUser = AppPreferences.v().n0();

        Bundle args = getArguments();
        // Without arguments every launch field keeps its default of "" or false. With arguments,
        // Bundle.getString returns null for a missing key, so these strings can become null, which
        // is why the checks below test for null before isEmpty.
        if (args != null) {
            comeFrom = args.getString("come_from");
            comeFromOnboarding = args.getString("come_from_onboarding");
            isFromAppStartUp = args.getBoolean("is_come_from_app_start_up");
            isFromHomeScreen = args.getBoolean("is_come_from_home_screen");
            isFrom = args.getString("is_from");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            categoryName = args.getString("category_name");
            isPro = args.getString("is_pro");
            templateType = args.getString("template_type");
            searchText = args.getString("search_text");
            // Defaults to false when the key is absent, unlike the string reads above.
            manageSub = args.getBoolean("manage_sub", false);
        }

        // True only when the onboarding source is exactly "get_started"; the null test comes first
        // so a missing argument gives false instead of a NullPointerException.
        autoShowEnabled = comeFromOnboarding != null
                && !comeFromOnboarding.isEmpty()
                && comeFromOnboarding.equals("get_started");

        priceFormat = new DecimalFormat();
        // Rounding uses DecimalFormat's default half-even mode, so 4.999 becomes "5" and 2.345
        // becomes "2.34".
        priceFormat.setMaximumFractionDigits(2);

        // Replaces the literal default of logTag with a string resource.
        logTag = getString(R.string.app_name);
        // Fragment.getString needs the fragment attached to a host, and activity.getString needs
        // the activity field set; both reads fail with an exception otherwise.
        activeAdFreeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreeId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        logTag2 = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialActiveTwelveMonthlyId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentActiveAdFreeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentActiveWeeklyId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);

        studentActiveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentActiveSixMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentActiveTwelveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        lastMonthlyPrice = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        currentSku = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        pendingCountryCode = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        currentPlanId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        freeTrialPlanId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each list is cleared before it is filled so a repeated onCreate does not append
        // duplicate ids. The catch means a missing or broken array resource only prints a stack
        // trace and leaves that list empty, and onCreate carries on.
        inactiveSubsWeeklyIds.clear();
        try {
            inactiveSubsWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsMonthlyIds.clear();
        try {
            inactiveSubsMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsSixMonthlyIds.clear();
        try {
            inactiveSubsSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsTwelveMonthlyIds.clear();
        try {
            inactiveSubsTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // purchaseItems and offerItems are filled from the student weekly and student monthly
        // inactive arrays respectively, so code that reads these lists gets those ids.
        purchaseItems.clear();
        try {
            purchaseItems.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        offerItems.clear();
        try {
            offerItems.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // These plan values are copied once here; later changes inside BillingManager.g() do not
        // update the fields.
        currentSubscriptionId = BillingManager.g().l();
        // Uses selectedPlanIndex as it stands at this point, normally 0, to choose the label.
        selectedPlanLabel = getProductIdByIndex(selectedPlanIndex);
        currentPlanName = BillingManager.g().h();
        currentPlanPrice = BillingManager.g().m();
        // The period comes from BillingManager.g()'s field z when canShowPurchase() is true and
        // from its n() method otherwise; selectedPeriod then starts equal to whichever was chosen.
        if (shouldShowBilling()) {
            currentPlanPeriod = BillingManager.g().z;
        } else {
            currentPlanPeriod = BillingManager.g().n();
        }
        selectedPeriod = currentPlanPeriod;

        inAppLabel = activity.getString(R.string.INAPP);
        subsLabel = activity.getString(R.string.SUBS);
        bothLabel = activity.getString(R.string.BOTH);

        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        purchaseTypeLabel = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Integer.parseInt throws NumberFormatException if the resource text is not a plain
        // integer such as "1", which would abort onCreate at this point.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        buttonText = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyTrialFormat = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthTrialFormat = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        footerText = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifeTimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        bindTextColor = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeekOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeekOfSixMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeekOfTwelveMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        studentPerWeekOfMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        priceCurrency = getString(R.string.PRICE_CURRENCY);

        activePerSixMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonth = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        studentPerSixMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        restoreMessage = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        monthlyDisplaySuffix = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        pricePerSixMonthTag = getString(R.string.price_tag_per_six_month);
        pricePerMonthTag = getString(R.string.price_tag_per_month);
        currencySymbol = getString(R.string.price_tag_per_week);

        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        footerFormat = getString(R.string.app_subs_description);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        queryInventoryFailedMsg = activity.getString(R.string.msg_query_inventory_failed);
        purchaseRestoreRetryText = getString(R.string.purchase_restore_try_again);
        continueButtonText = getString(R.string.btnContinue);
        manageSubsButtonText = getString(R.string.btnManageSubscriptions);
        activePurchaseId = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);
        // Taken from the value parsed just above; because that field is static, another instance's
        // onCreate can change it before this field is read again.
        selectedOfferIndex = defaultPurchaseSelection;
        restoredSuccessText = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
        termsLink = getString(R.string.terms_of_use_link);
        privacyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);
        pricePerMonthTag = getString(R.string.price_tag_per_month);

        // Only non-empty values go into the event bundle, so a missing or null argument adds no
        // key instead of a null entry.
        Bundle event = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            event.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            event.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            event.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            event.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            event.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            event.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            event.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            event.putString("search_text", searchText);
        }
        // name is never set by this method, so it is included only if something assigned it before
        // onCreate ran.
        if (name != null && !name.isEmpty()) {
            event.putString("name", name);
        }
        // Appending "" turns the returned value into a string, for example 7 becomes "7".
        event.putString("design_count", AppPreferences.v().u() + "");
        // Java string concatenation turns a null comeFrom into the text "null", so a launch
        // without come_from logs "open_purchase_from_null"; comeFrom "home" gives
        // "open_purchase_from_home".
        String eventNameWithSource = "open_purchase_from_" + comeFrom;
        Analytics2.r().S(event, eventNameWithSource);
        // The same bundle goes to both events, so the common event carries exactly the same keys
        // as the source-specific one.
        Analytics2.r().S(event, "y_t_o_f_common");

        // Reads the stored count, then writes back one more; for example a read of 3 leaves
        // designCount at 3 and stores 4.
        designCount = AppPreferences.v().I();
        AppPreferences.v().V0(designCount + 1);

        // The gradient is built only when AppUtils2.T(activity) is true and the fragment is added,
        // because ColorCompat is given the activity as its context.
        if (AppUtils2.T(activity) && isAdded()) {
            // The cast requires the resource to inflate as a GradientDrawable; it sits outside the
            // try, so only the color and orientation calls below are guarded.
            offerBackground = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_offer_selection);
            if (offerBackground != null) {
                try {
                    // With no offsets given, GradientDrawable spaces the nine colors evenly over
                    // eight intervals. g7 fills positions 6/8 to 8/8, so the right 25% of the
                    // left-to-right gradient is solid g7.
                    offerBackground.setColors(new int[]{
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
                    offerBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    offerBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception logException) {
                    logException.printStackTrace();
                }
            }
        }

        // Runs last, after every id, label, price string and the gradient are set, so both calls
        // see populated fields rather than the empty defaults.
        syncSelectionFromLevel(true);
        setupPurchaseData();
    }

    /*
     * Builds and tears down a bottom-sheet purchase screen. onCreateView inflates a tablet or phone
     * layout, binds many views by id into public fields, sizes the review card on tablets, and then
     * shows either the weekly plan panel or the one-time purchase container depending on the plan type
     * from the template config, recording the choice in oneTimeVisible. It also creates a main-thread
     * Handler and a DelayedAction2, and hides the close button when canShowPurchase allows it.
     * onDestroy runs after the view is gone and releases the billing and sign-in singletons, clears
     * the ProManager.isScreenOpen flag and calls releaseResources.
     */
    /**
     * Every view field below is public and starts as null until onCreateView binds it. findViewById
     * returns null when an id is missing from the inflated layout, and the tablet and phone layouts
     * can differ, so any field may still be null afterwards.
     */

    public ImageView bestAppImage;

    public LinearLayout allPurchaseView;
    public TextView headlineText;
    public TextView restoreLayout, closeLayout;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        View view;
        // tablet layout
        if (ContextUtils.isTablet(activity)) {
            view = layoutInflater.inflate(R.layout.pw_fragment_purchase_tab_v2_1, parent, false);
            rootView = view;
        } else {
            // The chained assignment sets both the local view and rootView, the same effect as the
            // two statements in the tablet branch.
            view = rootView = layoutInflater.inflate(R.layout.pw_fragment_purchase_v2_1, parent, false);
            // phone-layout
            ContinuationUtils.applyInsets(view.findViewById(R.id.btnClose),
                    view.findViewById(R.id.bottomView));
        }

        // The id, not the field name, decides which view each field holds; for example,
        // headlineTextView holds txtTwelveMonthFullPrice and planImage holds btnClose.
        bestAppImage = view.findViewById(R.id.ivBestApp);
        scrollContainer = view.findViewById(R.id.scrollView);
        sixMonthFullPrice = view.findViewById(R.id.txtSixMonthFullPrice);
        headlineTextView = view.findViewById(R.id.txtTwelveMonthFullPrice);
        monthlyPriceText = view.findViewById(R.id.txtOneMonthFullPrice);
        monthlyDetailText = view.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = view.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = view.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        // mainPanel holds the weekly plan parent that the plan-type check later shows or hides.
        mainPanel = view.findViewById(R.id.layParentWeek);
        saveTextView = view.findViewById(R.id.txtWeekHeader);
        bestValueTextView = view.findViewById(R.id.txtWeekFullPrice);

        detailFourLayout = view.findViewById(R.id.layWeekActivePlan);
        monthlyPlanLayout = view.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = view.findViewById(R.id.layParentOneMonth);
        lifetimePlanLayout = view.findViewById(R.id.layParentSixMonths);
        featureListLayout = view.findViewById(R.id.layWeekMain);
        monthlyLayout = view.findViewById(R.id.layTwelveMain);
        planTwoLayout = view.findViewById(R.id.laySixMain);
        planThreeLayout = view.findViewById(R.id.layOneMain);
        oldPriceTextView = view.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeader = view.findViewById(R.id.txtSixMonthHeader);
        renewalTextView = view.findViewById(R.id.txtTwelveMonthHeader);
        benefitsThirdLayout = view.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = view.findViewById(R.id.btnInAppPurchase);
        consumeButton = view.findViewById(R.id.btnConsume);
        actionButton = view.findViewById(R.id.btnSubsPurchase);
        allPurchaseView = view.findViewById(R.id.viewAllPurchase);


        headerImage = view.findViewById(R.id.imgHeaderImage);
        ctaTextView = view.findViewById(R.id.txtOneTimeHeader);

        headlineText = view.findViewById(R.id.txtLifeTimeTagline);
        discountBadge = view.findViewById(R.id.txtOneYearTagline);
        monthlyBadgeText = view.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularText = view.findViewById(R.id.txtMostPopular);
        highlightedPlanLayout = view.findViewById(R.id.cardMostPopular);

        senaryTextView = view.findViewById(R.id.txtSixMonthOfferLabel);
        monthlySavingsText = view.findViewById(R.id.txtOneMonthOfferLabel);


        freeTrialDetails = view.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = view.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        popularBadgeLayout = view.findViewById(R.id.llTwelveMonthForFreeTrial);
        strikePriceText = view.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceTextAlt = view.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        monthlyCardContainer = view.findViewById(R.id.cardTwelveMonth);
        planCard = view.findViewById(R.id.cardSixMonth);
        cardPlanYearly = view.findViewById(R.id.cardOneMonth);
        cardPlanLifetime = view.findViewById(R.id.cardOneWeek);
        cardPlanContainer = view.findViewById(R.id.cardOneTime);
        loadingAnimation = view.findViewById(R.id.subAnimationView);
        consumeLayout = view.findViewById(R.id.layBtnConsume);
        bannerLayout = view.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = view.findViewById(R.id.layInAppPurchase);
        benefitsSecondLayout = view.findViewById(R.id.containerSubsDetails);
        // This is the same close button given to applyInsets on phones; the end of onCreateView
        // may make it invisible.
        planImage = view.findViewById(R.id.btnClose);
        actionCard = view.findViewById(R.id.cardPurchase);
        badgeIcon = view.findViewById(R.id.viewBlur);
        ctaSubTextView = view.findViewById(R.id.txtSubsDescription);
        benefitsFifthLayout = view.findViewById(R.id.layFeature);
        benefitsFourthLayout = view.findViewById(R.id.relativeWhiteSimmerBg);
        restoreLayout = view.findViewById(R.id.txtViewTermsOfUseLink);
        closeLayout = view.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = view.findViewById(R.id.faq);

        featureOneTextView = view.findViewById(R.id.txtSuccessTermsOfUseLink);
        featureTwoTextView = view.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqText = view.findViewById(R.id.SuccessFaq);
        privacyTextView = view.findViewById(R.id.SuccessSupport);
        restoreTextView = view.findViewById(R.id.support);
        discountTextView = view.findViewById(R.id.txtViewNoCommitTagLine);
        alreadyRestoredTextView = view.findViewById(R.id.txtViewRestorePurchase);
        dividerView = view.findViewById(R.id.viewRestore);
        purchaseSuccessTitle = view.findViewById(R.id.purchaseSuccessTitle);
        attentionTextView = view.findViewById(R.id.attention);
        attentionBlackTextView = view.findViewById(R.id.attention_full_screen);

        featureRowFourLayout = view.findViewById(R.id.linearBorderLayOneTime);
        featureRowOneLayout = view.findViewById(R.id.laySuccessOneTimePurchased);
        featureRowThreeLayout = view.findViewById(R.id.layPurchase);
        featureRowTwoLayout = view.findViewById(R.id.containerLinkClick);
        oneTimeDiscountPrice = view.findViewById(R.id.txtOneTimeDiscountPriceText);
        // featureRowFiveLayout holds the one-time purchase container and is always toggled
        // opposite to mainPanel.
        featureRowFiveLayout = view.findViewById(R.id.containerOneTimePurchase);
        cancelAnyTimeLayout = view.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = view.findViewById(R.id.txtViewCancelAnyTime);

        detailThreeLayout = view.findViewById(R.id.layOneMonthActivePlan);
        detailTwoLayout = view.findViewById(R.id.laySixMonthActivePlan);
        detailOneLayout = view.findViewById(R.id.layTwelveMonthActivePlan);
        benefitOneTextView = view.findViewById(R.id.txtTwelveMonthActivePlan);
        benefitTwoTextView = view.findViewById(R.id.txtSixMonthActivePlan);
        benefitThreeTextView = view.findViewById(R.id.txtOneMonthActivePlan);
        benefitFourTextView = view.findViewById(R.id.txtWeekActivePlan);
        featureRowSixLayout = view.findViewById(R.id.layOneMonthOfferLabel);


        //review section
        mainLayout = view.findViewById(R.id.mainParentLayout);
        // Binds the three review slots: avatar, name, country, feedback text, title and date for
        // each.
        planListLayout = view.findViewById(R.id.linearRatingView);
        cardView = view.findViewById(R.id.layContainer);
        planListLayout = view.findViewById(R.id.linearRatingView);
        reviewAvatar1 = view.findViewById(R.id.imgUserProfile_1);
        reviewAvatar2 = view.findViewById(R.id.imgUserProfile_2);
        reviewAvatar3 = view.findViewById(R.id.imgUserProfile_3);
        reviewName1 = view.findViewById(R.id.txtUserName_1);
        reviewName2 = view.findViewById(R.id.txtUserName_2);
        reviewName3 = view.findViewById(R.id.txtUserName_3);
        countryName1 = view.findViewById(R.id.txtCountryName_1);
        countryName2 = view.findViewById(R.id.txtCountryName_2);
        countryName3 = view.findViewById(R.id.txtCountryName_3);
        priceNoteText = view.findViewById(R.id.txtUserFeedback_1);
        reviewDesc2 = view.findViewById(R.id.txtUserFeedback_2);
        reviewDesc3 = view.findViewById(R.id.txtUserFeedback_3);
        feedbackTitle1 = view.findViewById(R.id.txtUserFeedbackTitle_1);
        feedbackTitle2 = view.findViewById(R.id.txtUserFeedbackTitle_2);
        feedbackTitle3 = view.findViewById(R.id.txtUserFeedbackTitle_3);
        feedbackDate1 = view.findViewById(R.id.txtUserFeedbackDate_1);
        feedbackDate2 = view.findViewById(R.id.txtUserFeedbackDate_2);
        feedbackDate3 = view.findViewById(R.id.txtUserFeedbackDate_3);


        //review layout
        if (ContextUtils.isTablet(activity)) {
            if (getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Guarded because layContainer may be absent from the tablet layout.
                if (cardView != null) {
                    // The cast expects ConstraintLayoutParams; if the card's parent supplies
                    // another params type, the cast throws ClassCastException.
                    ConstraintLayout.LayoutParams lp =
                            (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    // In landscape, the factors are set to 0.9 and 0.3 and then passed back
                    // through setLayoutParams so the new values are applied on the next layout
                    // pass.
                    lp.widthFactor = 0.9f;
                    lp.heightFactor = 0.3f;
                    cardView.setLayoutParams(lp);
                }
            } else {
                // Portrait tablets leave the sizing to adjustPortraitLayout instead.
                adjustPortraitLayout();
            }
        }

        //default layout related to change plan.
        if (ResultCallback6.getTemplateInstance().getOrCreateConfig() != null) {
            // Calling equals on the constant means a null plan type does not throw; it falls into
            // the else branch and shows the one-time container.
            if (ApiConstants.WEEKLY_PLAN_TYPE.equals(ResultCallback6.getTemplateInstance()
                    .getOrCreateConfig()
                    .getPlanType())) {
                // If either view is missing, nothing changes, including the flag, so the flag
                // always matches a visibility change that actually happened.
                if (featureRowFiveLayout != null && mainPanel != null) {
                    oneTimeVisible = false;
                    featureRowFiveLayout.setVisibility(View.GONE);
                    mainPanel.setVisibility(View.VISIBLE);
                }
            } else {
                // Any plan type other than the weekly constant hides the weekly panel and shows
                // the one-time container.
                if (mainPanel != null && featureRowFiveLayout != null) {
                    oneTimeVisible = true;
                    mainPanel.setVisibility(View.GONE);
                    featureRowFiveLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        // The local variable only feeds pendingAction; the task is built here but not scheduled.
        DelayedAction2 pendingTask = new DelayedAction2(this, 2);
        pendingAction = pendingTask;

        // INVISIBLE, not GONE, hides the close button but keeps its space in the layout; the null
        // check covers layouts without btnClose.
        if (shouldShowBilling() && planImage != null) {
            planImage.setVisibility(View.INVISIBLE);
        }

        // The same view inflated above, whichever branch produced it.
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the rest of the teardown follows it.
        super.onDestroy();
        // Billing and sign-in are process-wide singletons, so their state is released or reset
        // when this screen is destroyed.
        BillingManager.getInstance().release();
        SignInManager.getInstance().reset();
        // This static flag is cleared on destroy; code that reads it will treat the purchase
        // screen as closed from this point.
        ProManager.isScreenOpen = false;
        // releaseResources is called last, after the shared managers have been released.
        releaseResources();
    }

    /*
     * Runs a bottom-sheet purchase screen. onViewCreated points every clickable view at this fragment,
     * picks a review list by device country, colors texts and the highlighted plan background from the
     * hex string fields, registers with the billing and sign-in singletons, and schedules runnables
     * for the plan image and scrolling. onStart styles the dialog window's system bars for the
     * platform level. onResume points the billing singleton's callback and host activity back at this
     * fragment and may start a purchase sync or close the sheet. onDestroyView clears listeners and
     * nulls each view field, so the fragment no longer references the destroyed view tree.
     */
    public ImageView badgeImageA;
    /**
     * SKU and price strings also start as empty strings, so reads before assignment see "" and not
     * null.
     */
    public String openSource = "";
    public String selectedSku = "";
    public String monthlySku = "";
    public String yearlySku = "";
    public String lifetimeSku = "";
    public String offerSku = "";
    public String monthlyPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String offerPrice = "";
    public String currencyCode = "";

    @Override
    public final void onDestroyView() {
        // Each view field is released only if it is bound. Views that got this fragment as click
        // listener have it cleared, containers also drop their children, and every field ends up
        // null, so a second call or a never-bound view just falls through.
        super.onDestroyView();
        if (planImage != null) {
            planImage.setOnClickListener(null);
            planImage = null;
        }

        if (actionCard != null) {
            actionCard = null;
        }


        if (badgeIcon != null) {
            badgeIcon = null;
        }

        if (monthlyLayout != null) {
            monthlyLayout.setOnClickListener(null);
            monthlyLayout = null;
        }


        if (planTwoLayout != null) {
            planTwoLayout.setOnClickListener(null);
            planTwoLayout = null;
        }


        if (planThreeLayout != null) {
            planThreeLayout.setOnClickListener(null);
            planThreeLayout = null;
        }



        if (featureListLayout != null) {
            // Children are removed before the reference is dropped so the container stops holding
            // its child views.
            featureListLayout.removeAllViews();
            featureListLayout = null;
        }


        if (scrollContainer != null) {
            // Only the children and the field go; the scroll listener set in onViewCreated is not
            // cleared here.
            scrollContainer.removeAllViews();
            scrollContainer = null;
        }


        if (headlineTextView != null) {
            headlineTextView = null;
        }



        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }

        if (benefitsFirstLayout != null) {
            benefitsFirstLayout.setOnClickListener(null);
            benefitsFirstLayout.removeAllViews();
            benefitsFirstLayout = null;
        }

        if (benefitsFourthLayout != null) {
            benefitsFourthLayout.setOnClickListener(null);
            benefitsFourthLayout.removeAllViews();
            benefitsFourthLayout = null;
        }



        // Plan rows get both treatments: their click listener is cleared and their children are
        // removed.
        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setOnClickListener(null);
            monthlyPlanLayout.removeAllViews();
            monthlyPlanLayout = null;
        }


        if (mainPanel != null) {
            mainPanel.setOnClickListener(null);
            mainPanel.removeAllViews();
            mainPanel = null;
        }


        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }


        if (lifetimePlanLayout != null) {
            lifetimePlanLayout.setOnClickListener(null);
            lifetimePlanLayout.removeAllViews();
            lifetimePlanLayout = null;
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(null);
            actionButton = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }


        // For these containers only the children are removed; the click listener set on them in
        // onViewCreated stays on the view object.
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }


        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }


        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }


        if (restoreLayout != null) {
            restoreLayout.setOnClickListener(null);
            restoreLayout = null;
        }


        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setOnClickListener(null);
            alreadyRestoredTextView = null;
        }



        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (featureRowOneLayout != null) {
            featureRowOneLayout.removeAllViews();
            featureRowOneLayout = null;
        }


        if (featureRowThreeLayout != null) {
            featureRowThreeLayout.removeAllViews();
            featureRowThreeLayout = null;
        }


        if (benefitsSecondLayout != null) {
            benefitsSecondLayout.removeAllViews();
            benefitsSecondLayout = null;
        }


        if (benefitsThirdLayout != null) {
            benefitsThirdLayout.removeAllViews();
            benefitsThirdLayout = null;
        }


        if (featureRowSixLayout != null) {
            featureRowSixLayout.removeAllViews();
            featureRowSixLayout = null;
        }


        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }


        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }


        if (bestValueTextView != null) {
            bestValueTextView = null;
        }


        if (monthlyPriceText != null) {
            monthlyPriceText = null;
        }


        if (saveTextView != null) {
            saveTextView = null;
        }


        if (oldPriceTextView != null) {
            oldPriceTextView = null;
        }


        if (sixMonthHeader != null) {
            sixMonthHeader = null;
        }


        if (renewalTextView != null) {
            renewalTextView = null;
        }


        if (ctaSubTextView != null) {
            ctaSubTextView = null;
        }


        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout = null;
        }


        if (discountTextView != null) {
            discountTextView = null;
        }


        if (oneTimeDiscountPrice != null) {
            oneTimeDiscountPrice = null;
        }

        if (badgeImageA != null) {
            badgeImageA = null;
        }

        if (ctaTextView != null) {
            ctaTextView = null;
        }


        if (headlineText != null) {
            headlineText = null;
        }


        if (discountBadge != null) {
            discountBadge = null;
        }


        if (monthlySavingsText != null) {
            monthlySavingsText = null;
        }



        if (senaryTextView != null) {
            senaryTextView = null;
        }

        if (monthlyBadgeText != null) {
            monthlyBadgeText = null;
        }


        if (benefitsFifthLayout != null) {
            benefitsFifthLayout.removeAllViews();
            benefitsFifthLayout = null;
        }


        if (monthlyDetailText != null) {
            monthlyDetailText = null;
        }


        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.removeAllViews();
            featureRowTwoLayout = null;
        }


        if (featureRowFourLayout != null) {
            featureRowFourLayout.removeAllViews();
            featureRowFourLayout = null;
        }


        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.removeAllViews();
            featureRowFiveLayout = null;
        }


        // Plain layouts and texts that had no listener attached are just dropped.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }


        if (detailOneLayout != null) {
            detailOneLayout = null;
        }


        if (detailTwoLayout != null) {
            detailTwoLayout = null;
        }


        if (detailThreeLayout != null) {
            detailThreeLayout = null;
        }

        if (detailFourLayout != null) {
            detailFourLayout = null;
        }

        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }

        if (attentionTextView != null) {
            attentionTextView.setOnClickListener(null);
            attentionTextView = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (restoreTextView != null) {
            restoreTextView.setOnClickListener(null);
            restoreTextView = null;
        }


        if (attentionBlackTextView != null) {
            attentionBlackTextView = null;
        }


        if (featureOneTextView != null) {
            featureOneTextView = null;
        }


        if (featureTwoTextView != null) {
            featureTwoTextView = null;
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(null);
            successFaqText = null;
        }
        if (privacyTextView != null) {
            privacyTextView.setOnClickListener(null);
            privacyTextView = null;
        }
        if (dividerView != null) {
            dividerView.setOnClickListener(null);
            dividerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after the base detach, once the fragment is no longer attached to its activity.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // The billing singleton keeps a single callback and host activity, so setting them on
            // every resume sends purchase results back to this fragment even if they were
            // reassigned while it was paused.
            BillingManager.getInstance().callback = this;
            BillingManager.getInstance().hostActivity = activity;
        }

        Logger2.logResume();
        // A sync starts only when sign-in is needed and billing is idle. Queued pending items are
        // refreshed with refreshPurchases(false, AUTO_SYNC); with none, a full
        // queryPurchases(true, AUTO_SYNC) runs instead.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().isBusy) {
            if (BillingManager.getInstance().pendingItems != null && !BillingManager.getInstance().pendingItems.isEmpty()) {
                BillingManager.getInstance().refreshPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logDetail();
                BillingManager.getInstance().getClass();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }


        if (ApiConstants.isLoading) {
            // The loading flag is a one-shot and is cleared before anything else, so the next
            // resume does not repeat this dismissal even if the steps below throw.
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.dismissPending = false;
                    // dismissAllowingStateLoss avoids the exception that dismiss throws once
                    // instance state has been saved, which can already be the case when this runs.
                    dismissAllowingStateLoss();
                    retryPurchaseRestore();
                    // The return only leaves early; nothing follows the try, so skipping the
                    // callback is the only difference autoShowEnabled makes here.
                    if (!autoShowEnabled) {
                        if (dismissCallback != null) {
                            dismissCallback.onDismissed();
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                // Failures are printed and swallowed, so onResume always completes, and the flag
                // stays cleared even when dismissal fails.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true under this key, so any restored bundle reports that the inventory
        // query is needed.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // The dialog and its window can be absent early or after teardown, so each is
            // null-checked before styling.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // SDK_INT > 30 means API 31 and up get transparent bars drawn under the
                    // content. API 30 and below, including 30, get a black status bar, a white
                    // navigation bar and layout flags that let content extend behind them.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // Extra window setup from WindowUtils applies from API 29 on, after the bar
                    // colors above are set.
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }

                    // Fullscreen is cleared so the status bar stays shown. ADJUST_RESIZE makes the
                    // window shrink for the keyboard instead of panning.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper controllerCompat = new InsetsControllerHelper(decorView);

                        // Pick the insets controller matching the platform level
                        EdgeToEdgeHelper insetsHelper;
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsHelper = new WindowInsetsControllerApi35(window, controllerCompat);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsHelper = new WindowInsetsControllerApi30(window, controllerCompat);
                        } else {
                            insetsHelper = new WindowInsetsControllerLegacy(window, controllerCompat);
                        }

                        // Status bars are never set light. Navigation bars are set light only off
                        // tablets, which matches the white navigation bar chosen for older phones.
                        if (AppUtils2.isTablet(activity)) {
                            insetsHelper.setLightStatusBars(false);
                            insetsHelper.setLightNavigationBars(false);
                        } else {
                            insetsHelper.setLightStatusBars(false);
                            insetsHelper.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Throwable is caught so a styling failure leaves the dialog shown with default bars
            // instead of crashing onStart.
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The badge follows the PlannerHost flag; it is only touched when the view was bound.
        if (bestAppImage != null) {
            if (PlannerHost.getInstance().isBestAppBadgeHighlightEnabled()) {
                bestAppImage.setVisibility(View.VISIBLE);
            } else {
                bestAppImage.setVisibility(View.GONE);
            }
        }
        // Every bound interactive view gets this fragment as its click listener, so all taps
        // arrive in one onClick and are told apart by view.
        if (mainPanel != null) {
            mainPanel.setOnClickListener(this);
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }
        if (lifetimePlanLayout != null) {
            lifetimePlanLayout.setOnClickListener(this);
        }

        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setOnClickListener(this);
        }

        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.setOnClickListener(this);
        }

        if (planImage != null) {
            planImage.setOnClickListener(this);
        }

        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }

        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }

        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }

        if (restoreLayout != null) {
            restoreLayout.setOnClickListener(this);
        }

        if (faqText != null) {
            faqText.setOnClickListener(this);
        }


        if (restoreTextView != null) {
            restoreTextView.setOnClickListener(this);
        }

        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (featureOneTextView != null) {
            featureOneTextView.setOnClickListener(this);
        }

        if (featureTwoTextView != null) {
            featureTwoTextView.setOnClickListener(this);
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(this);
        }
        if (privacyTextView != null) {
            privacyTextView.setOnClickListener(this);
        }
        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setOnClickListener(this);
        }

        // Only a dialog of this exact type gets this setup. It is passed with a new
        // ScrollToTopRunnable for this fragment and whether edge-to-edge is on for the activity.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final qc bottomSheetDialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator decelerateInterpolator = DialogDismissUtils.decelerateInterpolator;
            DialogDismissUtils.dismissDialogWithOptions(
                    bottomSheetDialog,
                    new ScrollToTopRunnable(this, 5),
                    EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity),
                    true
            );
            // The Material bottom-sheet frame is looked up by its design id; when it is missing,
            // the sheet state and behavior setup are skipped.
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                bottomSheetBehavior.setHideable(true);
            }
        }
        // Review binding needs a live activity and an attached fragment. Otherwise no review list
        // is chosen.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (countryDetector == null) {
                countryDetector = new DeviceInfo(activity);
            }

            // Reviews are stored per country; fall back to a merged list elsewhere
            CallbackRouter sessionIdHolder = CallbackRouter.getInstance();
            JSONArray usArray = sessionIdHolder.getArray("us");
            JSONArray gbArray = sessionIdHolder.getArray("gb");
            JSONArray inArray = sessionIdHolder.getArray("in");

            JSONArray combinedArray = AppUtils2.mergeJsonArrays(usArray, gbArray, inArray);
            // When merging yields null or nothing, the US list becomes the default-case source.
            if (combinedArray == null || combinedArray.length() == 0) {
                combinedArray = usArray;
            }
            int finalCount = combinedArray.length();
            // Lowercasing lets a country of "GB" match the "gb" case.
            String currentCountry = countryDetector.getCountry().toLowerCase();


            // Example: country "gb" with an empty GB list and 3 US reviews binds the 3 US reviews.
            // Country "in" with an empty India list binds nothing, because that case has no
            // fallback. Any other country binds the merged list when it has entries.
            switch (currentCountry) {
                case "us":
                    if (usArray != null && usArray.length() > 0) {
                        int usCount = usArray.length();
                        bindReviews(usArray);
                    }
                    break;

                case "gb":
                    if (gbArray != null && gbArray.length() > 0) {
                        bindReviews(gbArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        int fallbackGbCount = usArray.length();
                        bindReviews(usArray);
                    }
                    break;

                case "in":
                    if (inArray != null && inArray.length() > 0) {
                        int inCount = inArray.length();
                        bindReviews(inArray);
                    }
                    break;

                default:
                    if (combinedArray.length() > 0) {
                        bindReviews(combinedArray);
                    }
                    break;
            }
        }

        try {
            // Three similar blocks follow: this one and the third color texts with the primary
            // hex, the middle one with the secondary hex. Each has its own catch, so a throw skips
            // only the rest of that block.
            if (AppUtils2.isContextAlive(activity) && isAdded() && primaryColorHex != null && !primaryColorHex.isEmpty()) {
                if (ctaTextView != null) {
                    ctaTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (renewalTextView != null) {
                    renewalTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (sixMonthHeader != null) {
                    sixMonthHeader.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (oldPriceTextView != null) {
                    oldPriceTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (saveTextView != null) {
                    saveTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && secondaryColorHex != null && !secondaryColorHex.isEmpty()) {
                if (headlineText != null) {
                    headlineText.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (discountBadge != null) {
                    discountBadge.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (perMonthPriceTwelveMonth != null) {
                    perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (perMonthPriceSixMonth != null) {
                    perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (monthlyDetailText != null) {
                    monthlyDetailText.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && primaryColorHex != null && !primaryColorHex.isEmpty()) {
                if (oneTimeDiscountPrice != null) {
                    oneTimeDiscountPrice.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (headlineTextView != null) {
                    headlineTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (sixMonthFullPrice != null) {
                    sixMonthFullPrice.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (monthlyPriceText != null) {
                    monthlyPriceText.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (bestValueTextView != null) {
                    bestValueTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                LayerDrawable bgDrawable;

                // The "most popular" label uses the accent text color, independent of the primary
                // and secondary hexes.
                if (mostPopularText != null && accentTextHex != null && !accentTextHex.isEmpty()) {
                    mostPopularText.setTextColor(AppUtils2.parseColorSafe(accentTextHex));
                }

                if (highlightedPlanLayout != null) {
                    Drawable dr = ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    // Layer 0 carries the border, layer 1 the fill
                    if (dr instanceof LayerDrawable) {
                        bgDrawable = (LayerDrawable) dr;
                        final Drawable drawable = bgDrawable.getDrawable(0);
                        if (drawable instanceof GradientDrawable) {
                            GradientDrawable gd = (GradientDrawable) drawable;
                            if (accentStrokeHex != null && !accentStrokeHex.isEmpty()) {
                                // The stroke is 1.2 dp converted to pixels and cut to an int. At
                                // density 3 that is 3.6 px, drawn as 3 px; at density 1 it is 1.2
                                // px, drawn as 1 px.
                                float strokeDp = 1.2f;
                                float strokeWidthPx = CoroutineUtils.dpToPx(strokeDp, activity);
                                int strokeColor = AppUtils2.parseColorSafe(accentStrokeHex);
                                gd.setStroke((int) strokeWidthPx, strokeColor);
                            }
                        }
                        final Drawable drawable2 = bgDrawable.getDrawable(1);
                        if (drawable2 instanceof GradientDrawable) {
                            GradientDrawable gd = (GradientDrawable) drawable2;
                            // The fill layer is recolored only when accentFillHex is set;
                            // otherwise it keeps the color from the resource.
                            if (accentFillHex != null && !accentFillHex.isEmpty()) {
                                final int color = AppUtils2.parseColorSafe(accentFillHex);
                                gd.setColor(color);
                            }
                        }
                        // The background is replaced only when the resource loads as a
                        // LayerDrawable, so any other drawable type leaves the layout's current
                        // background in place.
                        highlightedPlanLayout.setBackground(bgDrawable);
                    }
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }


        // Badge texts take one color treatment. The four benefit texts go to applyPlanTextColor
        // paired with their detail layouts.
        applyPercentageBadgeStyle(monthlyBadgeText);
        applyPercentageBadgeStyle(senaryTextView);
        applyActivePlanStyle(benefitOneTextView, detailOneLayout);
        applyActivePlanStyle(benefitTwoTextView, detailTwoLayout);
        applyActivePlanStyle(benefitThreeTextView, detailThreeLayout);
        applyActivePlanStyle(benefitFourTextView, detailFourLayout);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && planImage != null) {
                // The plan image tint is a single-color ColorStateList, so every state of the
                // image gets the same color.
                if (iconTintHex != null && !iconTintHex.isEmpty()) {
                    planImage.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColorSafe(iconTintHex)));
                }

            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
        // Registration comes after the views are styled. requireActivity throws
        // IllegalStateException if the fragment is not attached at this point.
        BillingManager.getInstance().registerListener(this, activity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitle != null) {
            // Newlines in the string resources are turned into "<br />" before HTML rendering,
            // because HTML collapses plain line breaks. The success subtitle is also wrapped in ''
            // on both sides.
            BundleUtils2.setHtmlText(BundleUtils.wrap("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitle);

        }
        if (attentionTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionTextView);
        }
        if (attentionBlackTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionBlackTextView);
        }
        if (alreadyRestoredTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", alreadyRestoredTextView);
        }
        logMessage("onViewCreated() \n> ");
        // The initial plan selection is applied only after all texts, colors and listeners are in
        // place.
        onPlanSelected();


        // mainHandler is never created in this method, so it must already be set by the time
        // onViewCreated runs or this post throws.
        mainHandler.post(new ConsumerFunction(11));

        if (scrollContainer != null) {
            scrollContainer.setOnScrollChangeListener(new ScrollChangeListener2(this, 3));
        }
        // The delay is the intro tip seconds times 1000L, computed as a long. For example, 4
        // seconds gives 4000 ms.
        if (autoShowEnabled && autoShowEnabled) {
            delayedShowRunnable = new ScrollToTopRunnable(this, 8);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(delayedShowRunnable, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // The plan image ends up like this: with purchase shown and auto-show on, it is visible at
        // once when the delay is 0, otherwise a runnable fires after the delay. With auto-show off
        // it is hidden. When purchase cannot be shown, it is visible.
        if (shouldShowBilling()) {
            if (ApiConstants.autoShowPurchase) {
                if (ApiConstants.autoShowDelaySeconds == 0) {
                    if (planImage != null) {
                        planImage.setVisibility(View.VISIBLE);
                        updateBannerVisibility();
                    }
                } else {
                    // This handler is anonymous and not stored, so this delayed runnable cannot be
                    // cancelled through any field of the fragment. The banner is updated
                    // immediately, before the runnable fires.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(this, 7), ApiConstants.autoShowDelaySeconds * 1000L);
                    updateBannerVisibility();
                }
            } else {
                if (planImage != null) {
                    planImage.setVisibility(View.GONE);
                    updateBannerVisibility();
                }
            }
        } else {
            if (planImage != null) {
                planImage.setVisibility(View.VISIBLE);
                updateBannerVisibility();
            }
        }
        boolean isBill = AppPreferences.getInstance().isBillingSupported();

        // Only when billing is unsupported: tablets in portrait post one scroll runnable variant,
        // everything else posts the other. Posting to the ScrollView defers the scroll until its
        // queued layout work has run.
        if (!isBill) {
            if (AppUtils2.isTablet(activity) && !AppUtils2.isLandscape(activity)) {
                if (scrollContainer != null) {
                    scrollContainer.post(new ScrollToTopRunnable(this, 0));
                }
            } else {
                if (scrollContainer != null) {
                    scrollContainer.post(new ScrollToTopRunnable(this, 1));
                }
            }
        }
    }

    /*
     * Fills the price labels of a bottom-sheet purchase screen for four plan tiers from store pricing,
     * unlocks and re-saves locked designs, and checks a stored purchase against an expected product.
     * setPriceDetails reads the shared template strings, the product keys, selectedPeriod and
     * selectedPriceMicros, so those fields must be filled before it runs. It writes each tier's card,
     * the discount badges and a strike price compared with the selected plan, then a trial-offer line
     * when a store offer exists. onResult clears the loading flag and calls refreshPlanUi. Every view
     * is null-checked, so a layout without a given view skips that text.
     */

    /**
     * Each tier has two label templates. The active* ones are used when shouldShowBilling() is
     * true or the user is not trial-eligible, and the trial variants are used otherwise. Templates
     * go through Logger2.buildPriceText when a store price exists and are shown bare when it does
     * not.
     */
    public String deferredSetup = "", defaultCountryCode = "";
    /**
     * selectedPeriod holds a product key, not a period name; it is matched against the tier keys.
     * The two text fields are rebuilt by every setPriceDetails call and then reused in the
     * trial-offer text.
     */
    public String annualPriceText = "";
    public TextView weeklyPriceText;

    /**
     * True only when preferences report billing as not supported, PURCHASE_ENABLED is set, and
     * BillingManager reports availability for the activity. It is evaluated afresh at every label
     * decision, so it is called many times per refresh.
     */
    public final boolean shouldShowBilling() {
        return !AppPreferences.getInstance().isBillingSupported()
                && ApiConstants.PURCHASE_ENABLED
                && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
    }

    @Override
    public final void onResult(String status) {
        // The flag is cleared before logging and refreshing, so refreshPlanUi sees the loading
        // state as finished.
        isPriceLoading = false;
        // Null or empty status strings are not logged, but the UI is still refreshed.
        if (status != null && !status.isEmpty()) {
            Logger2.showLog(activity, status);
        }
        refreshPlanUi();
    }

    /**
     * Runs four independent blocks: weekly, monthly, six-month and twelve-month. Each block is
     * skipped when its product key is null or empty, and the label argument only feeds the log
     * prefixes. The twelve-month block can also add trial-offer text, and the footer is written
     * last in every case.
     */
    public final void setPriceDetails(String label) {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            ProductPricing weeklyPricing = Logger2.fetchPricing(getProductIdByIndex(5), "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(label, "> setWeeklyPriceDetails() "), activity);

            if (weeklyPricing != null) {
                String weeklyPrice = weeklyPricing.formattedPrice;
                if (weeklyPriceText != null && weeklyPrice != null && !weeklyPrice.isEmpty()) {
                    // This same two-way test recurs in every block: active pricing template versus
                    // trial template.
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        weeklyPriceText.setText(Logger2.buildPriceText(activeWeeklyAmount, weeklyPrice));
                    } else {
                        weeklyPriceText.setText(Logger2.buildPriceText(buttonText, weeklyPrice));
                    }
                }
            } else {
                // Without store pricing the template is shown with no price filled in. The try
                // block catches anything thrown by the billing singleton or the view.
                try {
                    if (weeklyPriceText != null) {
                        if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                            weeklyPriceText.setText(activeWeeklyAmount);
                        } else {
                            weeklyPriceText.setText(buttonText);
                        }
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }

        if (currentPlanName != null && !currentPlanName.isEmpty()) {
            ProductPricing monthlyPricing = Logger2.fetchPricing(currentPlanName, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(label, " > setMonthlyPriceDetails()"), activity);

            if (monthlyPricing != null) {
                String monthlyPrice = monthlyPricing.formattedPrice;
                long priceMicros = monthlyPricing.priceAmountMicros;
                // Micros are converted to currency units, so 4,990,000 becomes 4.99.
                float priceAsFloat = (float) priceMicros / 1000000f;

                // monthlyDetailText is required here even though only monthlyPriceText is written
                // at this level. If either view or the formatted price is missing, control falls
                // to updateTrialInfo.
                if (monthlyDetailText != null && monthlyPriceText != null && monthlyPrice != null && !monthlyPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        monthlyPriceText.setText(Logger2.buildPriceText(activeMonthlyAmount, monthlyPrice));
                    } else {
                        monthlyPriceText.setText(Logger2.buildPriceText(monthlyTrialFormat, monthlyPrice));
                    }

                    if (monthlyDetailText != null && monthlySavingsText != null) {
                        // The monthly card shows a derived rate and a saving only when the weekly
                        // product is the selected one. Otherwise both extra views are hidden.
                        if (selectedPeriod.equals(getProductIdByIndex(5))) {
                            monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyDetailText.setVisibility(View.VISIBLE);

                            String suffix = resolvePrice(monthlyPricing);
                            // The price is divided by 4.34524 and rounded up to a whole number.
                            // For example, 9.99 gives about 2.299, which becomes 3. Because ceil
                            // is used, any fraction raises the shown figure.
                            float dailyRate = (float) (priceAsFloat / 4.34524);
                            int daily = (int) Math.ceil(dailyRate);
                            BundleUtils2.setPriceText(new StringBuilder().append(daily), currencySymbol, suffix, monthlyDetailText);

                            // The discount percent compares this tier's micros with
                            // selectedPriceMicros. The leading pair of numbers is passed unchanged
                            // to Logger2 to pick the comparison.
                            int discount = Logger2.calculateDiscountPercent(5, 1, selectedPriceMicros, priceMicros);
                            TextView discountTextView = monthlySavingsText;
                            String template = oneMonthOffLabel;
                            String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                            // oneMonthOffLabel must contain one %s placeholder; it receives the
                            // percent text, for example "40%".
                            discountTextView.setText(String.format(template, new Object[]{result}));
                        } else {
                            monthlyDetailText.setVisibility(View.GONE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateTrialInfo();
                }
            } else {
                updateTrialInfo();
            }
        }

        if (currentPlanPrice != null && !currentPlanPrice.isEmpty()) {
            ProductPricing sixMonthPricing = Logger2.fetchPricing(currentPlanPrice, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(label, "> setSixMonthPriceByCurrency() "), activity);

            if (sixMonthPricing != null) {
                String sixMonthPrice = sixMonthPricing.formattedPrice;
                long priceMicros = sixMonthPricing.priceAmountMicros;
                float priceAsFloat = (float) priceMicros / 1000000f;
                // The six-month total divided by 6, used only when the monthly plan is selected.
                // For example, 29.99 / 6 ≈ 4.998, which rounds up to 5.
                float monthlyRate = priceAsFloat / 6f;

                if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && senaryTextView != null && sixMonthPrice != null && !sixMonthPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        sixMonthFullPrice.setText(Logger2.buildPriceText(activeSixMonthlyAmount, sixMonthPrice));
                    } else {
                        sixMonthFullPrice.setText(Logger2.buildPriceText(sixMonthTrialFormat, sixMonthPrice));
                    }

                    String suffix = resolvePrice(sixMonthPricing);
                    if (selectedPeriod.equals(getProductIdByIndex(5))) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        senaryTextView.setVisibility(View.VISIBLE);

                        // Used when the weekly plan is selected: 29.99 / 26.0715 ≈ 1.150, which
                        // ceil turns into 2.
                        float dailyRate = priceAsFloat / 26.0715f;
                        int daily = (int) Math.ceil(dailyRate);
                        BundleUtils2.setPriceText(new StringBuilder().append(daily), currencySymbol, suffix, perMonthPriceSixMonth);

                        int discount = Logger2.calculateDiscountPercent(5, 2, selectedPriceMicros, priceMicros);
                        TextView discountTextView = senaryTextView;
                        String template = sixMonthOffLabel;
                        String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));
                    } else if (selectedPeriod.equals(currentPlanName)) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        senaryTextView.setVisibility(View.VISIBLE);

                        int monthly = (int) Math.ceil(monthlyRate);
                        String perMonth = pricePerMonthTag;
                        BundleUtils2.setPriceText(new StringBuilder().append(monthly), perMonth, suffix, perMonthPriceSixMonth);

                        int discount = Logger2.calculateDiscountPercent(1, 2, selectedPriceMicros, priceMicros);
                        TextView discountTextView = senaryTextView;
                        String template = sixMonthOffLabel;
                        String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));
                    } else {
                        perMonthPriceSixMonth.setVisibility(View.GONE);
                        senaryTextView.setVisibility(View.GONE);
                    }
                }
            } else {
                // The fallback without store pricing shows fixed template strings. It uses
                // defaultSixMonthOffer in place of a computed percent, with the same visibility
                // rules as above.
                try {
                    if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && senaryTextView != null) {
                        if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                            sixMonthFullPrice.setText(activeSixMonthlyAmount);
                        } else {
                            sixMonthFullPrice.setText(sixMonthTrialFormat);
                        }

                        if (selectedPeriod.equals(getProductIdByIndex(5))) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.VISIBLE);

                            if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                                perMonthPriceSixMonth.setText(activePerWeekOfSixMonth + currencySymbol);
                            } else {
                                perMonthPriceSixMonth.setText(deferredSetup + currencySymbol);
                            }

                            senaryTextView.setText(String.format(sixMonthOffLabel, defaultSixMonthOffer));
                        } else if (selectedPeriod.equals(currentPlanName)) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.VISIBLE);

                            if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                                perMonthPriceSixMonth.setText(activePerMonthOfSixMonth + pricePerMonthTag);
                            } else {
                                perMonthPriceSixMonth.setText(monthlyDisplaySuffix + pricePerMonthTag);
                            }

                            senaryTextView.setText(String.format(sixMonthOffLabel, defaultSixMonthOffer));
                        } else {
                            perMonthPriceSixMonth.setVisibility(View.GONE);
                            senaryTextView.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Reset before the yearly block so text from an earlier call cannot leak into the
        // trial-offer line when no branch below sets it.
        priceBreakdownText = "";
        annualPriceText = "";

        if (currentPlanPeriod != null && !currentPlanPeriod.isEmpty()) {
            ProductPricing yearlyPricing = Logger2.fetchPricing(currentPlanPeriod, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(label, " setTwelveMonthPriceByCurrency() "), activity);

            if (yearlyPricing != null) {
                String yearlyFormattedPrice = yearlyPricing.formattedPrice;
                long priceMicros = yearlyPricing.priceAmountMicros;
                float priceAsFloat = (float) priceMicros / 1000000f;
                // Stays 0 when the selection matches no known tier, so the strike text would then
                // end in "0".
                float yearlyStrikePrice = 0f;

                // All four yearly views and a non-empty price are needed. Otherwise
                // updatePriceText runs and the strike view shows the bare active template.
                if (perMonthPriceTwelveMonth != null && headlineTextView != null && priceTextAlt != null && monthlyBadgeText != null && yearlyFormattedPrice != null && !yearlyFormattedPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        headlineTextView.setText(Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice));
                        priceTextAlt.setText(Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice));
                    } else {
                        headlineTextView.setText(Logger2.buildPriceText(footerText, yearlyFormattedPrice));
                        priceTextAlt.setText(Logger2.buildPriceText(footerText, yearlyFormattedPrice));
                    }

                    // Always built from the active template, even in the trial branch, so the
                    // trial text quotes the regular yearly price label.
                    annualPriceText = Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice);
                    String suffix = resolvePrice(yearlyPricing);

                    if (selectedPeriod.equals(getProductIdByIndex(5))) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        // The yearly price is divided by 52.1429 for the weekly comparison. For
                        // example, 59.99 gives about 1.1505 before BundleUtils2 formats it and
                        // trimZeros trims it, and it is wrapped in parentheses.
                        float weeklyRate = priceAsFloat / 52.1429f;
                        String formattedWeekly = BundleUtils2.formatAmount(weeklyRate, new StringBuilder(""));
                        String displayText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedWeekly), currencySymbol, suffix, new StringBuilder("("), ")");
                        perMonthPriceTwelveMonth.setText(displayText);

                        int discount = Logger2.calculateDiscountPercent(5, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedWeekly), currencySymbol, suffix, new StringBuilder("("), ")");
                        // The strike price is the selected plan's price scaled to a year's worth.
                        // For example, 2,990,000 micros gives 2.99 × 52.1429 ≈ 155.9, which
                        // Math.round turns into 156.
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 52.1429f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else if (selectedPeriod.equals(currentPlanName)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        // With the monthly plan selected, the yearly price is shown per month:
                        // 59.99 / 12 ≈ 4.999 before formatting.
                        float monthlyRate = priceAsFloat / 12f;
                        String formattedMonthly = BundleUtils2.formatAmount(monthlyRate, new StringBuilder(""));
                        String displayText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedMonthly), pricePerMonthTag, suffix, new StringBuilder("("), ")");
                        perMonthPriceTwelveMonth.setText(displayText);

                        int discount = Logger2.calculateDiscountPercent(1, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedMonthly), pricePerMonthTag, suffix, new StringBuilder("("), ")");
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 12f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else if (selectedPeriod.equals(currentPlanPrice)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        float semiAnnualRate = priceAsFloat / 2f;
                        String formattedSemiAnnual = BundleUtils2.formatAmount(semiAnnualRate, new StringBuilder(""));
                        BundleUtils2.setPriceText(GsonProvider.trimZeros(formattedSemiAnnual), pricePerSixMonthTag, suffix, perMonthPriceTwelveMonth);

                        int discount = Logger2.calculateDiscountPercent(2, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.buildPercentLabel(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedSemiAnnual), pricePerSixMonthTag, suffix, new StringBuilder("("), ")");
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 2f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else {
                        perMonthPriceTwelveMonth.setVisibility(View.GONE);
                        monthlyBadgeText.setVisibility(View.GONE);
                    }

                    if (strikePriceText != null) {
                        // The strike text is the price suffix followed by the rounded
                        // yearly-equivalent amount, with no decimals.
                        strikePriceText.setText(suffix.concat("" + Math.round(yearlyStrikePrice)));
                    }
                } else {
                    updatePriceText();
                    if (strikePriceText != null) {
                        strikePriceText.setText(activeTwelveMonthlyAmount);
                    }
                }
            } else {
                updatePriceText();
                if (strikePriceText != null) {
                    strikePriceText.setText(activeTwelveMonthlyAmount);
                }
            }

            // Trial text is attempted only when billing display is on, the activity is alive, and
            // Logger2 accepts the yearly key. Even then it needs a non-empty formatted detail and
            // an offer with at least one phase.
            if (shouldShowBilling() && currentPlanPeriod != null && !currentPlanPeriod.isEmpty() && AppUtils2.isContextAlive(activity) && Logger2.isValidProductId(currentPlanPeriod)) {
                String logPrefix = GsonProvider.concat(label, "> setTwelveMonthPriceByCurrency() \n");
                String formattedDetail = Logger2.formatPriceDetail(activity, currentPlanPeriod, logPrefix);

                if (formattedDetail != null && !formattedDetail.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getValidFreeTrialPlan(currentPlanPeriod, "se4",
                            GsonProvider.concat(label, "> setTwelveMonthPriceByCurrency() \n"), activity);

                    if (productInfo != null && productInfo.getPricingPhases() != null && !productInfo.getPricingPhases().getPricingPhaseList().isEmpty()) {
                        ProductDetails.PricingPhase offerPricing = DateFormatter.getFirstPricePhase(productInfo, "se4",
                                GsonProvider.concat(label, "> setTwelveMonthPriceByCurrency() \n"), activity);

                        if (offerPricing != null) {
                            String offerDisplayText = offerPricing.getFormattedPrice();
                            if (offerDisplayText != null) {
                                // A case-insensitive match on "Free" picks the "free, then"
                                // wording. Any other offer price is shown as "<detail> For
                                // <price>".
                                if (offerDisplayText.equalsIgnoreCase("Free")) {
                                    if (freeTrialDetails != null) {
                                        freeTrialDetails.setVisibility(View.VISIBLE);
                                        freeTrialDetails.setText(formattedDetail + " free, then just " + annualPriceText + "/year" + " " + priceBreakdownText);
                                    }
                                    if (freeTrialSubscriptionDetails != null) {
                                        freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                        // Hyphens become spaces and the text is lowercased, so
                                        // "7-Day" becomes "7 day".
                                        freeTrialSubscriptionDetails.setText(formattedDetail.replace("-", " ").toLowerCase() + " free, then " + annualPriceText + " per year");
                                    }
                                } else {
                                    if (freeTrialDetails != null) {
                                        freeTrialDetails.setVisibility(View.VISIBLE);
                                        freeTrialDetails.setText(formattedDetail + " For " + offerDisplayText);
                                    }
                                    if (freeTrialSubscriptionDetails != null) {
                                        freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                        freeTrialSubscriptionDetails.setText(formattedDetail + " For " + offerDisplayText);
                                    }
                                }
                            }
                        }

                        // Everything in this group runs even when offerPricing or its price text
                        // is null, as long as the offer phases exist.
                        if (mostPopularText != null) {
                            // Every 'S' and 's' is removed, so "7 Days" becomes "7 Day" before "
                            // free trial" is appended.
                            mostPopularText.setText(formattedDetail.replace("S", "").replace("s", "") + " free trial");
                        }
                        if (popularBadgeLayout != null) {
                            popularBadgeLayout.setVisibility(View.VISIBLE);
                        }
                        if (strikePriceText != null) {
                            // The strike-through flag is OR-ed into the existing paint flags,
                            // keeping the others. Nothing here clears it, so it persists on that
                            // view across later calls.
                            strikePriceText.setPaintFlags(strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        if (discountBadge != null) {
                            discountBadge.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // footerFormat must hold one placeholder, which receives logTag.
        if (ctaSubTextView != null) {
            ctaSubTextView.setText(String.format(footerFormat, logTag));
        }
    }

    // Unlocks every locked template and saves it again.
    public final void reSaveLockedTemplates() {
        // An empty list returns at once. The loop below also skips null entries.
        ArrayList<MultiPageJsonList> allDesigns = getLoadingDialog().loadExternalDesigns();
        if (allDesigns.isEmpty()) {
            return;
        }

        for (int i = 0; i < allDesigns.size(); i++) {
            MultiPageJsonList design = allDesigns.get(i);
            if (design == null) {
                continue;
            }

            MultiPageJsonList lockedDesign = design;
            if (lockedDesign != null && lockedDesign.isTemplateLocked()) {
                // The flag is cleared on the in-memory object before saving, so the stored copy is
                // written unlocked.
                lockedDesign.setTemplateLocked(false);
                String designId = lockedDesign.getReEdit_Id();
                // The save path depends on content. A non-empty page-data list goes to
                // updateDesign, a non-empty JSON object list goes to saveDesignWithPages with a
                // callback, and a design with neither also goes to updateDesign. Each path passes
                // the design's existing updated time, not a new one.
                if (lockedDesign.getPageDataArrayList() != null && !lockedDesign.getPageDataArrayList().isEmpty()) {
                    getLoadingDialog().updateDesign(designId, lockedDesign, lockedDesign.getUpdatedTime());
                } else if (lockedDesign.getJsonListObjArrayList() != null && !lockedDesign.getJsonListObjArrayList().isEmpty()) {
                    getLoadingDialog().saveDesignWithPages(lockedDesign, designId, lockedDesign.getUpdatedTime(), new DesignSaveCallback(2, lockedDesign));
                } else {
                    getLoadingDialog().updateDesign(designId, lockedDesign, lockedDesign.getUpdatedTime());
                }
                lockedDesign.toString();
            }
        }
    }

    /**
     * Plain string equality of selectedProductId with inAppLabel. Both start as empty strings, so
     * this is true until either one is assigned.
     */
    public final boolean isPlanSelected() {
        return selectedProductId.equals(inAppLabel);
    }

    // True unless the stored purchase detail names the expected product.
    public final boolean isAccountMismatch() {
        // When preferences report billing as unsupported, the method returns true without reading
        // the stored purchase.
        String targetProductId = getProductIdByMode();
        if (AppPreferences.getInstance().isBillingSupported()) {
            // The stored purchase is read only when a purchased detail exists and
            // GsonProvider.isTimeSynced() is false; otherwise the method falls through to false.
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                PurchaseInfo purchaseInfo;
                try {
                    Gson gson = JsonUtils.getGson();
                    String detailJson = AppPreferences.getInstance().getPurchasedDetail();
                    // Any failure while parsing the stored JSON is caught and leaves purchaseInfo
                    // null. That path also ends in false, not a mismatch.
                    purchaseInfo = (PurchaseInfo) gson.fromJson(detailJson, PurchaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    purchaseInfo = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                    purchaseInfo = null;
                }
                if (purchaseInfo != null) {
                    String activeProductId = "";
                    if (GsonProvider.countProducts(purchaseInfo) > 0) {
                        // Takes the first non-null, non-empty product id. For example, ids ["",
                        // "pro_yearly"] give "pro_yearly", and an empty or all-blank list leaves
                        // "".
                        for (Object item : purchaseInfo.getProductIds()) {
                            String productId = (String) item;
                            if (productId != null && productId.length() > 0) {
                                activeProductId = productId;
                                break;
                            }
                        }
                    }
                    // A blank id or any id different from getProductIdByMode() counts as a
                    // mismatch. A match falls through to false.
                    if (activeProductId.isEmpty() || !targetProductId.equals(activeProductId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /*
     * Runs a subscription paywall shown as a bottom sheet. updatePurchaseUi restyles the plan card
     * chosen by purchaseMode, outlines the plan the user already owns, and then shows an
     * auto-renewing, cancelled or no-active-plan state from a purchase record stored as JSON in
     * AppPreferences. That record is read as SubscriptionInfo when SignInManager reports a signed-in
     * user and as PurchaseInfo otherwise. The public view and id fields are shared state: they must be
     * filled before updatePurchaseUi runs, because every view step is skipped when its view is null.
     * handleResetPurchase clears the stored purchase and then either hands off to sign-in or redraws
     * the sheet, and the contains helpers test a sku id against one of the id lists.
     */
    /**
     * Besides being a bottom sheet, it takes click, purchase and lifecycle callbacks; of those,
     * refreshBilling here just forwards to the BillingManager singleton.
     */
    public ImageView closeButton;
    public final ArrayList<String> extraSkuIds = new ArrayList<>();
    public final ArrayList<String> otherSkuIds = new ArrayList<>();
    /**
     * getCurrentPlanName, planTwoProductId and getCurrentPlanPeriod hold plan ids, not labels.
     * updatePurchaseUi compares the owned plan id against each of them to choose which card gets
     * the owned border.
     */
    public String getMostPopularPlanId = "";
    public String getSelectedPlanLabel = "";
    public String getCurrentPlanName = "";
    public String planTwoProductId = "";
    public String getCurrentPlanPeriod = "";
    public String alternateProductId = "";
    public String extraProductId = "";

    /**
     * Does work only while the activity is alive and the fragment is added; otherwise the call has
     * no effect. It runs in three stages: highlight the selected card, mark the owned plan, then
     * choose the subscription state. In the state stage, every path that reaches a show method
     * ends by calling exactly one of them.
     */
    public final void updatePurchaseUi() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // Discount styling is applied before the highlight, so the selected card's colours are
            // set on top of it.
            applyDiscountStyles();
            switch (purchaseMode) {
                case 1:
                    showBanner();
                    if (planThreeLayout != null) {
                        applyBrownBorder(planThreeLayout, highlightColor, highlightColorAlt);
                    }
                    if (cardPlanYearly != null) {
                        // An elevation of 5f lifts the selected card. Outline shadow colours only
                        // exist from API 28, so older devices get the elevation with the default
                        // shadow colour.
                        cardPlanYearly.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                cardPlanYearly.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanYearly.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 2:
                    showBanner();
                    if (planTwoLayout != null) {
                        applyBrownBorder(planTwoLayout, highlightColor, highlightColorAlt);
                    }
                    if (planCard != null) {
                        planCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                planCard.setOutlineAmbientShadowColor(shadowColor);
                                planCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 3:
                    showBanner();
                    if (monthlyLayout != null) {
                        applyBrownBorder(monthlyLayout, highlightColor, highlightColorAlt);
                    }
                    if (monthlyCardContainer != null) {
                        monthlyCardContainer.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                monthlyCardContainer.setOutlineAmbientShadowColor(shadowColor);
                                monthlyCardContainer.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    // The trial extras for mode 3 are applied only when canShowPurchase is true.
                    // Otherwise the break leaves freeTrialDetails and the badge text unchanged.
                    if (!shouldShowBilling()) break;
                    if (freeTrialDetails != null) {
                        freeTrialDetails.setVisibility(View.VISIBLE);
                    }
                    if (highlightedPlanLayout != null) {
                        highlightedPlanLayout.setBackground(ColorCompat
                                .getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected));
                    }
                    if (mostPopularText != null) {
                        // -1 is 0xFFFFFFFF, opaque white, drawn on the selected most-popular
                        // background set just above.
                        mostPopularText.setTextColor(-1);
                    }
                    if (cancelAnyTimeText != null) {
                        cancelAnyTimeText.setText("No payment due now");
                    }
                    break;
                case 5:
                    showBanner();
                    if (featureListLayout != null) {
                        applyBrownBorder(featureListLayout, highlightColor, highlightColorAlt);
                    }
                    if (cardPlanLifetime != null) {
                        cardPlanLifetime.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (highlightColor != null && !highlightColor.isEmpty()) {
                                int shadowColor = Color.parseColor(highlightColor);
                                cardPlanLifetime.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanLifetime.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
            }
            // Mark the plan the user already owns
            String firstPlanId = getFirstPlanId();
            // The liveness check is repeated because the first stage calls other methods before
            // this point.
            if (AppUtils2.isContextAlive(activity) && isAdded() && !firstPlanId.isEmpty()) {
                // Comparisons run in a fixed order and the first match wins: the index-5 product,
                // then getCurrentPlanName, then planTwoProductId, then getCurrentPlanPeriod. Each
                // branch draws a 1.5f border using borderDrawableName or the green fallback
                // drawable, and shows that card's detail layout. A branch does nothing if any view
                // it touches is null.
                if (firstPlanId.equals(getProductIdByIndex(5))) {
                    if (detailFourLayout != null && bestValueTextView != null) {
                        if (featureListLayout != null && cardPlanLifetime != null) {
                            applyBorderStyle(featureListLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailFourLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (firstPlanId.equals(getCurrentPlanName)) {
                    if (detailThreeLayout != null) {
                        if (planThreeLayout != null && cardPlanYearly != null && monthlySavingsText != null) {
                            applyBorderStyle(planThreeLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailThreeLayout.setVisibility(View.VISIBLE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else if (firstPlanId.equals(planTwoProductId)) {
                    if (detailTwoLayout != null) {
                        if (planTwoLayout != null && planCard != null && senaryTextView != null) {
                            applyBorderStyle(planTwoLayout, 1.5f, borderDrawableName,
                                    com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            detailTwoLayout.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.GONE);
                        }
                    }
                } else if (firstPlanId.equals(getCurrentPlanPeriod) && detailOneLayout != null) {
                    if (monthlyLayout != null && monthlyCardContainer != null
                            && monthlyBadgeText != null && highlightedPlanLayout != null) {
                        applyBorderStyle(monthlyLayout, 1.5f, borderDrawableName,
                                com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        detailOneLayout.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.GONE);
                        highlightedPlanLayout.setVisibility(View.GONE);
                        if (discountBadge != null) {
                            discountBadge.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // When the owned plan is not getCurrentPlanPeriod, the popular badge text is reset
                // and getCurrentPlanPeriod is overwritten with the trial or default plan id. The
                // next call then compares against that new id. For example, if the owned id is "a"
                // and getCurrentPlanPeriod is "b" with canShowPurchase true, the field becomes
                // trialPlanId.
                if (!firstPlanId.equals(getCurrentPlanPeriod)) {
                    if (mostPopularText != null) {
                        mostPopularText.setText("Most Popular");
                    }
                    if (discountBadge != null) {
                        discountBadge.setVisibility(View.VISIBLE);
                    }
                    if (popularBadgeLayout != null) {
                        popularBadgeLayout.setVisibility(View.GONE);
                    }
                    if (shouldShowBilling()) {
                        getCurrentPlanPeriod = BillingManager.getInstance().trialPlanId;
                    } else getCurrentPlanPeriod = BillingManager.getInstance().getDefaultPlanId();
                }
            }

            // Signed-in users are checked against the server-verified details, and signed-out
            // users against the locally stored purchase detail.
            boolean hasSignInAndEnabled = SignInManager.isSignedInAndEnabled();
            if (hasSignInAndEnabled) {
                // equals is called on this id, so getProductIdByMode must return non-null. Its
                // result is the plan the sheet currently offers, and only a stored purchase of
                // that same plan counts as active here.
                String id = getProductIdByMode();
                // Requires billing support and a non-empty verified-details string. Failing any of
                // these falls to showNoActivePlan.
                if (AppPreferences.getInstance().isBillingSupported()
                        && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    SubscriptionInfo subscriptionInfo = null;
                    // A parse failure is printed and leaves subscriptionInfo null. In that case
                    // none of the three show methods runs, and the sheet keeps its previous state.
                    try {
                        subscriptionInfo = (SubscriptionInfo) JsonUtils.createGson().fromJson(
                                AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                SubscriptionInfo.class);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (subscriptionInfo != null) {
                        String purchasedPlanId = getPurchasedPlanId();
                        if (purchasedPlanId != null && !purchasedPlanId.isEmpty()) {

                            // A match needs the offered id to equal the purchased plan id and a
                            // non-null auto-renew status. Status "1" shows the renewing state; any
                            // other value, such as "0", shows the cancelled state.
                            if (id.equals(purchasedPlanId) && subscriptionInfo.getAutoRenewStatus() != null) {
                                if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                                    showAutoRenewingPlan();
                                } else {
                                    showCancelledPlan();
                                }
                                priceFormatter();

                                // Returning here stops the fall-through to showNoActivePlan, which
                                // would otherwise replace the state just shown.
                                return;
                            }
                        }
                        // Reached when the purchased plan id is empty or differs from the offered
                        // plan, for example when a monthly plan is owned while the sheet offers a
                        // yearly one.
                        showNoActivePlan();
                    }
                } else {
                    showNoActivePlan();

                }
            } else {
                String productId_ = getProductIdByMode();

                // This path checks only that the stored detail is non-null, not that it is
                // non-empty. It also gives up when GsonProvider.isPurchasedDetailEmpty returns
                // true.
                if (AppPreferences.getInstance().isBillingSupported()
                        && AppPreferences.getInstance().getPurchasedDetail() != null
                        && !GsonProvider.isPurchasedDetailEmpty()) {

                    PurchaseInfo purchaseInfo = null;
                    try {
                        purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(),
                                PurchaseInfo.class);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        jsonSyntaxException.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // As on the signed-in path, a failed parse leaves purchaseInfo null, and no
                    // show method is called.
                    if (purchaseInfo != null) {

                        // First non-empty product id of the stored purchase
                        String id = "";
                        // Takes the first product id that is neither null nor empty. For example,
                        // products [null, "", "p1", "p2"] give "p1". With no products, id stays
                        // empty and the code goes to showNoActivePlan.
                        if (GsonProvider.countProducts(purchaseInfo) > 0) {
                            Iterator<String> it = purchaseInfo.getProducts().iterator();
                            while (true) {
                                if (!it.hasNext()) break;
                                String value = it.next();
                                if (value != null && value.length() > 0) {
                                    id = value;
                                    break;
                                }
                            }
                        }
                        if (!id.isEmpty() && productId_.equals(id)) {
                            // isAutoRenewing decides between the renewing and cancelled views, and
                            // both are followed by priceFormatter so the price text matches the
                            // shown state.
                            if (purchaseInfo.isAutoRenewing()) {
                                showAutoRenewingPlan();
                                priceFormatter();
                            } else {
                                showCancelledPlan();
                                priceFormatter();
                            }
                        } else {
                            showNoActivePlan();
                        }
                    }
                } else {
                    showNoActivePlan();

                }
            }
        } else if (!AppUtils2.isContextAlive(activity) || !isAdded() || !isVisible()) {

        }
    }

    /**
     * Returns true as soon as an element equals skuId, using the list element's equals. A null
     * skuId never matches a non-null element, so it gives false.
     */
    public final boolean containsInInactiveMonthlyIds(String skuId) {
        if (inactiveSubsMonthlyIds == null || inactiveSubsMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored purchase and both ad-free flags are cleared first, so everything after this sees
     * the user as not purchased. Signed-in users in a restore or purchase state are sent to
     * sign-in with that state, which keeps the pending request. Any other state goes straight to
     * handlePurchaseResult.
     */
    public final void resetPurchaseState(boolean userHasPreviouslyPurchased, SyncTrigger state) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().applyAdFreeState(false);
        openSubscriptionManagement();
        if (SignInManager.isSignedInAndEnabled()) {
            if (state == SyncTrigger.RESTORE || state == SyncTrigger.PURCHASE_IN_APP
                    || state == SyncTrigger.PURCHASE_SUBS || state == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, state);
            } else {

                handlePurchaseResult(state);
            }
        } else {
            // Signed-out reset: re-sync the selection, refresh prices, show nothingToRestoreText
            // only for RESTORE, clear the in-progress flag, then redraw the plans and buttons.
            syncSelectionFromLevel(userHasPreviouslyPurchased);
            refreshPlanPrices();
            if (state == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, nothingToRestoreText);
            }
            // Cleared before the two redraw calls so they see no purchase still running.
            purchaseInProgress = false;
            updatePlanViews();
            updatePurchaseButtons();
            appendDebugLog("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Same scan as the other helpers, over offerItems.
     */
    public final boolean containsInOfferItems(String skuId) {

        if (offerItems == null || offerItems.size() == 0) {
            return false;
        }
        for (String s : offerItems) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInInactiveSixMonthlyIds(String skuId) {

        if (inactiveSubsSixMonthlyIds == null || inactiveSubsSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsSixMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInExtraSkuIds(String skuId) {
        if (extraSkuIds == null || extraSkuIds.size() == 0) {
            return false;
        }

        for (String s : extraSkuIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pulls fresh billing data through the shared BillingManager instance; nothing else in this
     * sheet changes here.
     */
    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().refresh();
    }

    public final boolean containsInInactiveTwelveMonthlyIds(String skuId) {

        if (inactiveSubsTwelveMonthlyIds == null || inactiveSubsTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsTwelveMonthlyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsInOtherSkuIds(String skuId) {
        if (otherSkuIds == null || otherSkuIds.size() == 0) {
            return false;
        }
        for (String s : otherSkuIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Objects.toString result is discarded, so the scan below decides the result alone.
     */
    public final boolean containsInInactiveWeeklyIds(String skuId) {

        Objects.toString(inactiveSubsWeeklyIds);
        if (inactiveSubsWeeklyIds == null || inactiveSubsWeeklyIds.size() == 0) {
            return false;
        }
        for (String s : inactiveSubsWeeklyIds) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first element of purchaseItems equal to skuId; an empty list gives false
     * without scanning.
     */
    public final boolean containsInPurchaseItems(String skuId) {

        Objects.toString(purchaseItems);
        if (purchaseItems == null || purchaseItems.size() == 0) {
            return false;
        }
        for (String s : purchaseItems) {
            if (s.equals(skuId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read by BackgroundTask's purchase restore for this paywall: the duplicate-subscription
     * warning shows once per screen (the sheet paywalls' duplicateCheckPending), and
     * cachedPremiumState answers an empty purchase list (their wasPurchased; false until set).
     */
    public boolean showDuplicateWarning = true, cachedPremiumState;

    /*
     * The restore's plan checks (BackgroundTask): whether a purchased sku is one of this screen's
     * inactive plan ids, read from its resources in onCreate: the regular weekly, monthly,
     * six-monthly and yearly lists, and the student ("offer") lists of the same periods.
     */
    public final boolean isWeeklySku(String sku) {
        return containsInInactiveWeeklyIds(sku);
    }

    public final boolean isMonthlySku(String sku) {
        return containsInInactiveMonthlyIds(sku);
    }

    public final boolean isSixMonthlySku(String sku) {
        return containsInInactiveSixMonthlyIds(sku);
    }

    public final boolean isYearlySku(String sku) {
        return containsInInactiveTwelveMonthlyIds(sku);
    }

    public final boolean isOfferWeeklySku(String sku) {
        return containsInPurchaseItems(sku);
    }

    public final boolean isOfferMonthlySku(String sku) {
        return containsInOfferItems(sku);
    }

    public final boolean isOfferSixMonthlySku(String sku) {
        return studentInactiveSixMonthlyIds.contains(sku);
    }

    public final boolean isOfferYearlySku(String sku) {
        return studentInactiveTwelveMonthlyIds.contains(sku);
    }
}
