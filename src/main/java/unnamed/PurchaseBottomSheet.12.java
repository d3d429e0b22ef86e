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
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, BillingClientListener, ProductDetailsListener {
    public static int sharedCount;
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public RelativeLayout relativeLayout1;
    public TextView textView4;
    public TextView textView5;
    public CardView cardView1;
    public RelativeLayout relativeLayout2;
    public TextView textView6;
    public CardView cardView2;
    public RelativeLayout relativeLayout3;
    public TextView textView7;
    public CardView cardView3;
    public RelativeLayout relativeLayout4;
    public TextView textView8;
    public CardView cardView4;
    public RelativeLayout relativeLayout5;
    public TextView textView9;
    public CardView cardView5;
    public TextView textView10;
    public TextView textView11;
    public LottieAnimationView lottieAnimationView;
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
    public TextView textView23;
    public TextView textView24;
    public RelativeLayout relativeLayout6;
    public TextView textView25;
    public TextView textView26;
    public TextView textView27;
    public TextView textView28;
    public RelativeLayout relativeLayout7;
    public TextView textView29;
    public Handler timerHandler;
    public TextView textView30;
    public RelativeLayout relativeLayout8;
    public TextView textView31;
    public PaywallTimerTask timerTask;
    public TextView textView32;
    public RelativeLayout relativeLayout9;
    public TextView textView33;
    public PaywallSettings paywallSettings;
    public RelativeLayout relativeLayout10;
    public TextView textView34;
    public TextView textView35;
    public Handler refreshHandler;
    public RelativeLayout relativeLayout11;
    public TextView textView36;
    public DecimalFormat decimalFormat;
    public PaywallRefreshTask refreshTask;
    public RelativeLayout relativeLayout12;
    public View overlayView;
    public RelativeLayout relativeLayout13;
    public TextView textView37;
    public LinearLayout linearLayout1;
    public LinearLayout linearLayout2;
    public ImageView imageView1;
    public LinearLayout linearLayout3;
    public int selectedIndex;
    public LinearLayout linearLayout4;
    public LinearLayout linearLayout5;
    public LinearLayout linearLayout6;
    public LinearLayout linearLayout7;
    public LinearLayout linearLayout8;
    public ImageLoader imageLoader;
    public LinearLayout linearLayout9;
    public GradientDrawable gradientDrawable;
    public LinearLayout linearLayout10;
    public ScrollView scrollView;
    public TextView textView38;
    public View rootView;
    public ShapeableImageView shapeableImageView;
    public TextView textView39;
    public Activity activity;
    public MaterialCardView materialCardView;
    public TextView textView40;
    public FragmentActivity fragmentActivity;
    public ImageView festivalImage;
    public TextView textView41;
    public PaywallDataSource paywallDataSource;
    public ImageView imageView2;
    public TextView textView42;
    public PaywallController paywallController;
    public TextView textView43;
    public TextView textView44;
    public TextView textView45;
    public TextView textView46;
    public TextView textView47;
    public TextView textView48;
    public boolean flag1;
    public TextView textView49;
    public TextView textView50;
    public TextView textView51;
    public TextView textView52;
    public TextView textView53;
    public TextView textView54;
    public TextView textView55;
    public TextView textView56;
    public LinearLayout linearLayout11;
    public TextView textView57;
    public LinearLayout linearLayout12;
    public TextView textView58;
    public LinearLayout linearLayout13;
    public LinearLayout linearLayout14;
    public TextView textView59;
    public TextView textView60;
    public TextView textView61;
    public boolean flag2;
    public RelativeLayout relativeLayout14;
    public boolean flag3;
    public RelativeLayout relativeLayout15;
    public PaywallSession paywallSession;
    public CardView cardView6;
    public LinearLayout linearLayout15;
    public CardView cardView7;
    public CardView cardView8;
    public LinearLayout linearLayout16;
    public TextView textView62;
    public TextView textView63;
    public ImageView imageView3;
    public LinearLayout linearLayout17;
    public TextView textView64;
    public ImageView imageView4;
    public TextView textView65;
    public TextView textView66;
    public ImageView imageView5;
    public int stepCount = 0;
    public String appName = "PlanWiz";
    public String string1 = "";
    public String string2 = "";
    public String string3 = "";
    public String string4 = "";
    public String string5 = "";
    public String string6 = "";
    public String string7 = "";
    public String string8 = "";
    public String string9 = "";
    public String string10 = "";
    public String string11 = "";
    public String string12 = "";
    public String string13 = "";
    public String string14 = "";
    public String string15 = "";
    public String string16 = "";
    public String string17 = "";
    public String string18 = "";
    public String string19 = "";
    public String string20 = "";
    public final ArrayList list1 = new ArrayList<>();
    public final ArrayList list2 = new ArrayList<>();
    public final ArrayList list3 = new ArrayList<>();
    public final ArrayList list4 = new ArrayList<>();
    public final ArrayList list5 = new ArrayList<>();
    public final ArrayList list6 = new ArrayList<>();
    public final ArrayList list7 = new ArrayList<>();
    public final ArrayList list8 = new ArrayList<>();
    public String string21 = "";
    public String string22 = "";
    public String string23 = "";
    public String string24 = "";
    public String string25 = "";
    public String selectedPlanType = "";
    public String string26 = "";
    public String secondaryPlanType = "";
    public String subscriptionPlanType = "";
    public String string27 = "";
    public String string28 = "";
    public String string29 = "";
    public String string30 = "";
    public String string31 = "";
    public String string32 = "";
    public boolean purchasePending = false;
    public boolean flag4 = true;
    public String string33 = "";
    public String string34 = "";
    public String string35 = "";
    public String string36 = "";
    public String string37 = "";
    public String string38 = "";
    public String string39 = "";
    public String string40 = "";
    public String string41 = "";
    public String string42 = "";
    public String string43 = "";
    public String string44 = "";
    public String string45 = "";
    public String string46 = "";
    public String string47 = "";
    public String string48 = "";
    public String string49 = "";
    public String string50 = "";
    public String string51 = "";
    public String string52 = "";
    public String string53 = "";
    public String string54 = "";
    public String string55 = "";
    public String string56 = "";
    public String string57 = "";
    public String string58 = "";
    public String string59 = "";
    public String string60 = "";
    public String string61 = "";
    public String string62 = "";
    public String string63 = "";
    public String string64 = "";
    public String string65 = "";
    public String string66 = "";
    public String string67 = "";
    public String string68 = "";
    public String string69 = "";
    public String string70 = "";
    public String string71 = "";
    public String string72 = "";
    public String string73 = "";
    public String string74 = "";
    public String string75 = "";
    public String string76 = "";
    public String string77 = "";
    public String string78 = "";
    public boolean flag5 = true;
    public int attemptCount = 0;
    public long lastClickTime = 0L;
    public String string79 = "";
    public boolean lastProState = false;
    public String purchaseSource = "";
    public String openedFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProValue = "";
    public String templateType = "";
    public String searchText = "";
    public boolean flag6 = false;
    public boolean flag7 = false;
    public boolean purchaseClickLogged = false;
    public int selectedPosition = -1;
    public boolean flag8 = false;
    public PaywallState paywallState = new PaywallState();
    public String freeFestivalImageUrl = "";
    public String proFestivalImageUrl = "";
    public String string80 = "";
    public String string81 = "";
    public String string82 = "";
    public String string83 = "";
    public String string84 = "";
    public String string85 = "";
    public String string86 = "";
    public String string87 = "";
    public String string88 = "";
    public String string89 = "";
    public String string90 = "";
    public String string91 = "";
    public String string92 = "";
    public String string93 = "";
    public String string94 = "";
    public String string95 = "";
    public String string96 = "";
    public String string97 = "";
    public String itemName = "";
    public String string98 = "";
    public String string99 = "";
    public String string100 = "";
    public boolean subscriptionActionRequested = false;
    public boolean flag9 = false;
    public boolean flag10 = false;
    public boolean useMarketplaceImages = false;
    public float ratio = 0.8F;
    public String string101 = "";
    public String string102 = "";

    // Opens the URL in a custom tab, preferring the Play Store for Play links and Chrome otherwise.
    public static void openUrl(Activity activity, String url) {
        // Nothing is launched when the activity is not alive, so a call from a finishing screen
        // does nothing.
        if (AppUtils.isActivityAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // ORing in 0xff000000 forces the alpha byte to full, so the toolbar color is always
            // opaque even if the resource color has transparency.
            int toolbarColor = ResourceUtils.getColor(activity, com.planner.journal.R.color.colorStart) | 0xff000000;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent request = builder.build();
            Intent intent = request.intent;
            Objects.toString(Uri.parse(url));
            // Play links open in the Play Store app only when that app is installed. Otherwise
            // they fall through to the Chrome check like any other URL.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/"))
                    && AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                request.launchUrl(activity, Uri.parse(url));
                return;
            }
            // Chrome is pinned only when it is installed. Without it, the intent keeps no package
            // and the system picks a handler.
            if (AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                request.launchUrl(activity, Uri.parse(url));
                return;
            }
            // This fallback leaves the intent without a package, so any browser able to handle
            // custom tabs, or the default browser, may take it.
            request.launchUrl(activity, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-null, non-empty product id from the stored purchase. It returns ""
     * when the user is not premium, when no purchase JSON is stored, when validation is skipped,
     * when parsing fails, or when every id is empty.
     */
    public static String getPurchasedProductId() {
        boolean isPremium = AppPreferences.getInstance().isPremium();
        String productId = "";
        if (isPremium && AppPreferences.getInstance().getPurchaseJson() != null && !PurchaseUtils.isPurchaseValidationSkipped()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            if (purchaseInfo != null && PurchaseUtils.getProductCount(purchaseInfo) > 0) {
                Iterator iterator = PurchaseInfoUtils.productIdIterator(purchaseInfo);
                String candidate;
                // This loop skips null and empty ids. If only such ids exist, the early return
                // yields "" instead of a blank candidate.
                do {
                    if (!iterator.hasNext()) {
                        return productId;
                    }
                    candidate = (String) iterator.next();
                } while (candidate == null || candidate.length() <= 0);
                productId = candidate;
            }
        }
        return productId;
    }

    /**
     * Returns the stored purchase token, or "" under the same conditions as getPurchasedProductId,
     * and also when the token is null or empty.
     */
    public static String getPurchaseToken() {
        if (AppPreferences.getInstance().isPremium() && AppPreferences.getInstance().getPurchaseJson() != null && !PurchaseUtils.isPurchaseValidationSkipped()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            // Empty and null tokens both map to "", so callers only need to check for an empty
            // string.
            if (purchaseInfo != null && purchaseInfo.getPurchaseToken() != null && !purchaseInfo.getPurchaseToken().isEmpty()) {
                return purchaseInfo.getPurchaseToken();
            }
        }
        return "";
    }

    // Recursively collects the visible fragments and their visible child fragments.
    public static void collectVisibleFragments(List fragments, ArrayList result) {
        // Any failure during the walk is swallowed. The fragments collected up to that point stay
        // in the result list.
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = (Fragment) fragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        result.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            collectVisibleFragments(childFragmentManager.getFragments(), result);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The request flag is set before any check, so it stays true even when the sheet is detached
     * and nothing else happens.
     */
    public final void manageSubscription() {
        subscriptionActionRequested = true;
        if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            // With a parsed purchase, the Play subscription page opens only if the first non-empty
            // purchased id matches the subscription product. Any other case falls back to starting
            // a new purchase.
            if (purchaseInfo != null) {
                String purchasedId;
                // The labelled blocks pick the first non-empty product id. When there is none,
                // purchasedId ends up as "".
                found: {
                    notFound: {
                        if (PurchaseUtils.getProductCount(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break notFound;
                                }
                                purchasedId = (String) iterator.next();
                            } while (purchasedId == null || purchasedId.length() <= 0);
                            break found;
                        }
                    }
                    purchasedId = "";
                }
                // Both branches open the same Play subscriptions page for this product and
                // package. Only the auto-renewing path also clears purchasePending.
                if (!purchasedId.isEmpty() && getSubscriptionProductId().equals(purchasedId)) {
                    // The activity and attachment checks are repeated because the parse above may
                    // take time while the sheet is being dismissed.
                    if (purchaseInfo.isAutoRenewing() && AppUtils.isActivityAlive(this.activity) && isAdded()) {
                        purchasePending = false;
                        LinkHandler linkHandler = LinkHandler.getInstance();
                        Activity currentActivity = this.activity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSubscriptionProductId()
                                + "&package=" + this.activity.getPackageName());
                        linkHandler.openUri(currentActivity, uri);
                    } else if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
                        LinkHandler linkHandler = LinkHandler.getInstance();
                        Activity currentActivity = this.activity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSubscriptionProductId()
                                + "&package=" + this.activity.getPackageName());
                        linkHandler.openUri(currentActivity, uri);
                    }
                } else if (selectedPlanType.equals(subscriptionPlanType)) {
                    launchPurchase(getSubscriptionProductId());
                }
            } else if (selectedPlanType.equals(subscriptionPlanType)) {
                launchPurchase(getSubscriptionProductId());
            }
        }
    }

    /**
     * Picks the banner by premium state. A non-empty remote URL always wins over the bundled
     * images. Among the bundled images, useMarketplaceImages chooses the marketplace variant over
     * the offline one.
     */
    public final void loadFestivalBanner() {
        try {
            if (AppUtils.isActivityAlive(activity) && isAdded()) {
                if (!AppPreferences.getInstance().isPremium()) {
                    // A null festivalImage means the layout has no banner, and the method quietly
                    // does nothing.
                    if (festivalImage != null) {
                        String imageUrl = freeFestivalImageUrl;
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            // The listener argument 3 is used for the free banner and 4 for the
                            // pro banner. They are kept apart so the callback can tell which one
                            // finished.
                            imageLoader.loadUrl(festivalImage, freeFestivalImageUrl, new ImageLoadListener(3));
                            return;
                        }
                        if (useMarketplaceImages) {
                            festivalImage.setImageDrawable(ResourceUtils.getDrawable(activity,
                                    com.planner.journal.R.drawable.marketplace_festival_image_url));
                            return;
                        }
                        festivalImage.setImageDrawable(ResourceUtils.getDrawable(activity,
                                com.planner.journal.R.drawable.offline_free_festival_image_url));
                        return;
                    }
                } else if (festivalImage != null) {
                    String imageUrl = proFestivalImageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        imageLoader.loadUrl(festivalImage, proFestivalImageUrl, new ImageLoadListener(4));
                        return;
                    }
                    if (useMarketplaceImages) {
                        festivalImage.setImageDrawable(ResourceUtils.getDrawable(activity,
                                com.planner.journal.R.drawable.marketplace_festival_pro_image_url));
                        return;
                    }
                    festivalImage.setImageDrawable(ResourceUtils.getDrawable(activity,
                            com.planner.journal.R.drawable.offline_pro_festival_image_url));
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Creates the loader lazily on first use. Calls are ignored while detached, when the context
     * is invalid, or when the view is null.
     */
    public final void loadImage(ImageView view, int resId) {
        if (AppUtils.isContextValid(activity) && isAdded() && view != null) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            imageLoader.loadResource(view, resId);
        }
    }

    /**
     * The log line is written only for a non-empty message. The UI update is always posted through
     * runOnUiThread because billing callbacks are not guaranteed to arrive on the main thread.
     */
    @Override
    public final void onProductDetailsFailed(String message, BillingStatus status) {
        if (message != null && !message.isEmpty()) {
            String logText = message.concat("> onProductDetailsFailed() \n");
            AppUtils.logMessage(activity, "PURCHASE_SCREEN_V3", logText);
        }
        // Failures that arrive after the sheet is detached or the activity has died are dropped
        // without touching views.
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new SheetUiTask(this, status, 0));
        }
    }

    /**
     * Nothing is logged unless purchaseSource is set. Setting purchaseClickLogged here is what
     * lets logPurchaseFailed report a failure later.
     */
    public final void logPurchaseButtonClick() {
        String purchaseSource = this.purchaseSource;
        if (purchaseSource != null && !purchaseSource.isEmpty()) {
            purchaseClickLogged = true;
            Bundle bundle = new Bundle();
            String isFrom = this.isFrom;
            // Empty and null values are left out of the bundle entirely, not sent as blank
            // parameters.
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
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
            String isProValue = this.isProValue;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", this.isProValue);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            // purchase_product_id is added only for the subscription or the secondary plan type.
            // For any other selection, the key is absent.
            if (selectedPlanType.equals(subscriptionPlanType)) {
                bundle.putString("purchase_product_id", getSubscriptionProductId());
            } else if (selectedPlanType.equals(secondaryPlanType)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            String itemName = this.itemName;
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", this.itemName);
            }
            // The event name is built from the source. For example, a purchaseSource of "home"
            // logs "purchase_btn_click_from_home". The same bundle is also logged under a shared
            // event name so that all sources can be counted together.
            String eventName = "purchase_btn_click_from_" + this.purchaseSource;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    @Override
    public final void onBillingStatusChanged(BillingStatus status) {
        handleBillingStatus(status);
    }

    public final void logPurchaseFailed() {
        String purchaseSource = this.purchaseSource;
        // A failure is logged only after a logged click and at most once per click, because the
        // flag is cleared right away. A second failure for the same click is not reported.
        if (purchaseSource != null && !purchaseSource.isEmpty() && purchaseClickLogged) {
            purchaseClickLogged = false;
            Bundle bundle = new Bundle();
            String isFrom = this.isFrom;
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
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
            String isProValue = this.isProValue;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", this.isProValue);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            if (selectedPlanType.equals(subscriptionPlanType)) {
                bundle.putString("purchase_product_id", getSubscriptionProductId());
            } else if (selectedPlanType.equals(secondaryPlanType)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            String itemName = this.itemName;
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", this.itemName);
            }
            // The event name mirrors the click event. For example, source "home" gives
            // "purchase_failed_from_home", plus the shared failure event.
            String eventName = "purchase_failed_from_" + this.purchaseSource;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "p_f_f_common");
        }
    }

    // Refreshes the host screen and its visible fragments when the premium state has changed.
    public final void refreshAfterPurchase() {
        String openedFrom = this.openedFrom;
        if (openedFrom != null && !openedFrom.isEmpty() && this.openedFrom.equals("get_started")) {
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentActivity hostActivity = this.fragmentActivity;
                if (hostActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) hostActivity).continueOnboarding();
                    return;
                }
            }
        } else if (lastProState != AppPreferences.getInstance().isPremium()) {
            lastProState = AppPreferences.getInstance().isPremium();
            // If the host is gone, the list stays empty. The activity-specific refreshes below are
            // then skipped as well.
            ArrayList list = new ArrayList<>();
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), list);
                }
            }
            for (Fragment fragment : (ArrayList<Fragment>) list) {
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly so that the visible fragments re-read the
                    // premium state without a real lifecycle change. Fragments are refreshed in
                    // parent-before-child order.
                    fragment.onResume();
                }
            }
            // Only these host activity types get their own onResume call. Any other host relies on
            // the fragment refresh alone.
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentActivity hostActivity = this.fragmentActivity;
                if (hostActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) hostActivity).onResume();
                }
                FragmentActivity editHost = this.fragmentActivity;
                if (editHost instanceof PW_EditActivity) {
                    ((PW_EditActivity) editHost).onResume();
                }
                FragmentActivity plannerEditHost = this.fragmentActivity;
                if (plannerEditHost instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) plannerEditHost).onResume();
                }
                FragmentActivity editorHost = this.fragmentActivity;
                if (editorHost instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) editorHost).onResume();
                }
                FragmentActivity stickerHost = this.fragmentActivity;
                if (stickerHost instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) stickerHost).onResume();
                }
                FragmentActivity folderEditHost = this.fragmentActivity;
                if (folderEditHost instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) folderEditHost).onResume();
                }
                FragmentActivity marketplaceHost = this.fragmentActivity;
                if (marketplaceHost instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) marketplaceHost).onResume();
                }
            }
        }
    }
}
