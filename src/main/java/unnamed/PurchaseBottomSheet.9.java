/*
 * Presents a paywall as a Material bottom sheet and connects it to the app's billing and
 * subscription singletons. When the view is created, onViewCreated does several things in turn. It
 * wires every tappable view to this fragment, loads testimonials and colour strings from remote
 * configuration, styles the plan rows, registers the sheet with BillingManager and
 * SubscriptionManager, and times when the close control appears. onResume points BillingManager
 * back at this sheet, and may start a purchase sync or dismiss the sheet when a global flag asks
 * for it. onStart styles the dialog window's system bars by API level, and onDestroyView unhooks
 * listeners and nulls every view field before onDetach releases what remains.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * One object is the click listener for all sheet views and also the purchase and billing callback
 * target, so the singletons registered in onViewCreated and onResume call straight back into this
 * fragment.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public TextView purchaseSuccessSubtitleView;
    /**
     * Task posted on delayHandler only when autoShowEnabled is true; kept in a field so the
     * scheduled Runnable instance stays reachable after posting.
     */
    public DelayedAction autoShowTask;
    public TextView attentionDescriptionView;
    public TextView supportLinkText;
    public TextView faqLinkText;
    public LinearLayout featureRowTwo;
    public TextView attentionDescriptionBlackView;
    public LinearLayout featureRowThree;
    public TextView bodyTextA;
    public TextView alreadyRestoreView;
    public LinearLayout featureRowFour;
    public TextView priceTextView;
    public TextView priceLabelMonthly;
    public LinearLayout featureRowFive;
    public TextView inAppPurchaseButton;
    public TextView lifetimePriceView;
    public TextView closeButton;
    public TextView secondaryActionButton;
    public TextView actionButtonText;
    public TextView extraActionButton;
    public RelativeLayout contentContainer;
    public View dividerView;
    public RelativeLayout inAppPurchaseLayout;
    public TextView legalNoteView;
    public Activity hostActivity;
    public RelativeLayout consumeButtonLayout;
    public ImageView bestAppImage;
    public RelativeLayout layoutBlockFour;
    public RelativeLayout layoutBlockFive;
    public RelativeLayout layoutBlockSix;
    public RelativeLayout layoutBlockSeven;
    public LinearLayout benefitsContainer;
    public LinearLayout rowLayoutThree;
    public LinearLayout extraSubscriptionPanel;
    public LinearLayout featureSectionC;
    public LinearLayout bannerContainer;
    public TextView pricePrimaryText;
    public TextView pricePrimaryOldText;
    public TextView bodyTextB;
    public ScrollView scrollView;
    public TextView oneMonthHeaderText;
    public ShapeableImageView avatarImage;
    public TextView ctaText;
    /**
     * When true, onViewCreated schedules autoShowTask after the remote-config tip delay, and
     * onResume skips the countdownTimer callback when it dismisses the sheet.
     */
    public boolean autoShowEnabled;
    public MaterialCardView planCard;
    public TextView ctaSubtitleText;
    public ImageView checkIconOne;
    public TextView priceLabelYearly;
    /**
     * Its onDone is called only when onResume dismisses the sheet because of
     * AppConstants.dismissPaywallOnResume and autoShowEnabled is false; a null value is tolerated
     * there.
     */
    public Callback2 countdownTimer;
    public ImageView closeIcon;
    public TextView bonusTextView;
    public TextView headerText;
    public TextView badgeTextView;
    public TextView firstPlanTitleText;
    public TextView bonusDetailView;
    public TextView introText;
    public LinearLayout introContainer;
    public TextView disclaimerText;
    public LinearLayout contentLayout;
    public TextView mostPopularText;
    public LinearLayout planListContainer;
    public TextView monthlyBadge;
    public LinearLayout bannerLayout;
    public TextView badgeText;
    public RelativeLayout badgeContainer;
    public RelativeLayout ctaBannerContainer;
    public TextView renewalNoticeTitle;
    public LinearLayout cancelAnyTimeLayout;
    public TextView benefitOneText;
    public TextView benefitTwoText;
    public TextView benefitThreeText;
    public TextView benefitFourText;
    public RelativeLayout benefitOneLayout;
    public RelativeLayout benefitTwoLayout;
    public RelativeLayout benefitThreeLayout;
    public RelativeLayout benefitFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public TextView dismissView;
    public Handler handler;
    /**
     * Created lazily on the first onViewCreated with a live activity and reused after that; its
     * lower-cased getCountry result picks which testimonial set is bound.
     */
    public DeviceInfo2 countryDetector;
    public CardView offerCard;
    public TextView privacyPolicyLinkText;
    /**
     * Main-looper handler for the auto-show delay, created only on first need so repeated view
     * creation reuses the same instance.
     */
    public Handler delayHandler;
    /**
     * Plan identifiers and texts start as empty strings, not null.
     */
    public String AD_FREE_PURCHASE_ID = "";
    public String MONTHLY_PLAN_PRIMARY_ID = "";
    public String TAG_PREFIX = "";
    public String YEARLY_PLAN_PRIMARY_ID = "";
    public String LAST_PLAN_ID = "";
    public String SELECTED_PLAN_ID = "";
    public final ArrayList expiredPlanList = new ArrayList<>();
    public boolean isCancelable = true;
    public String RENEWAL_NOTICE = "";
    public String PERCENT_OFF_YEARLY = "";
    public String DISMISS_URL = "";
    public String PERCENT_OFF_FREE_TRIAL = "";
    /**
     * Colour strings passed to AppUtils.parseColorSafe. Every styling step in onViewCreated checks
     * for null and empty, so "" means no override and the layout's own colour stays; for example,
     * PRIMARY_TEXT_COLOR "" leaves headerText untouched.
     */
    public String PRIMARY_TEXT_COLOR = "";
    public String SECONDARY_TEXT_COLOR = "";
    public String CLOSE_ICON_COLOR = "";
    public String MOST_POPULAR_BG_COLOR = "";
    public String MOST_POPULAR_TEXT_COLOR = "";
    public String MOST_POPULAR_BORDER_COLOR = "";

    /**
     * Runs when the view hierarchy is torn down while the fragment object may live on. Each view
     * field is checked and stripped of its click listener or children where it has them. The field
     * is then set to null, so the fragment no longer keeps the old views reachable. Fields that
     * were never found in the layout are already null and are skipped. Code that touches these
     * fields after this point must expect null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (null != avatarImage) {
            // onViewCreated set this fragment as the listener, so clearing it breaks the
            // view-to-fragment reference before the field is dropped.
            avatarImage.setOnClickListener(null);
            avatarImage = null;
        }
        if (null != planCard) {
            planCard = null;
        }
        if (null != closeIcon) {
            closeIcon = null;
        }
        if (null != featureRowTwo) {
            featureRowTwo.setOnClickListener(null);
            featureRowTwo = null;
        }
        if (null != featureRowThree) {
            featureRowThree.setOnClickListener(null);
            featureRowThree = null;
        }
        if (null != featureRowFour) {
            featureRowFour.setOnClickListener(null);
            featureRowFour = null;
        }
        if (null != featureRowFive) {
            // Containers like this row and the scroll view lose their children rather than a
            // listener, which detaches the whole subtree at once.
            featureRowFive.removeAllViews();
            featureRowFive = null;
        }
        if (null != scrollView) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (null != priceTextView) {
            priceTextView = null;
        }
        if (null != bodyTextA) {
            bodyTextA = null;
        }
        // Blocks that both hold children and took a click listener get both kinds of cleanup.
        if (null != benefitsContainer) {
            benefitsContainer.setOnClickListener(null);
            benefitsContainer.removeAllViews();
            benefitsContainer = null;
        }
        if (null != featureSectionC) {
            featureSectionC.setOnClickListener(null);
            featureSectionC.removeAllViews();
            featureSectionC = null;
        }
        if (null != layoutBlockFour) {
            layoutBlockFour.setOnClickListener(null);
            layoutBlockFour.removeAllViews();
            layoutBlockFour = null;
        }

        if (null != layoutBlockSeven) {
            layoutBlockSeven.setOnClickListener(null);
            layoutBlockSeven.removeAllViews();
            layoutBlockSeven = null;
        }
        if (null != layoutBlockFive) {
            layoutBlockFive.setOnClickListener(null);
            layoutBlockFive.removeAllViews();
            layoutBlockFive = null;
        }
        if (null != layoutBlockSix) {
            layoutBlockSix.setOnClickListener(null);
            layoutBlockSix.removeAllViews();
            layoutBlockSix = null;
        }
        if (null != actionButtonText) {
            actionButtonText.setOnClickListener(null);
            actionButtonText = null;
        }
        if (null != closeButton) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (null != consumeButtonLayout) {
            consumeButtonLayout.removeAllViews();
            consumeButtonLayout = null;
        }
        if (null != contentContainer) {
            contentContainer.removeAllViews();
            contentContainer = null;
        }
        if (null != inAppPurchaseLayout) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }
        if (null != dismissView) {
            dismissView.setOnClickListener(null);
            dismissView = null;
        }
        if (null != alreadyRestoreView) {
            alreadyRestoreView.setOnClickListener(null);
            alreadyRestoreView = null;
        }
        if (null != inAppPurchaseButton) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }
        if (null != introContainer) {
            introContainer.removeAllViews();
            introContainer = null;
        }
        if (null != planListContainer) {
            planListContainer.removeAllViews();
            planListContainer = null;
        }
        if (null != rowLayoutThree) {
            rowLayoutThree.removeAllViews();
            rowLayoutThree = null;
        }
        if (null != extraSubscriptionPanel) {
            extraSubscriptionPanel.removeAllViews();
            extraSubscriptionPanel = null;
        }
        if (null != ctaBannerContainer) {
            ctaBannerContainer.removeAllViews();
            ctaBannerContainer = null;
        }
        if (null != pricePrimaryText) {
            pricePrimaryText = null;
        }
        if (null != pricePrimaryOldText) {
            pricePrimaryOldText = null;
        }
        if (null != badgeTextView) {
            badgeTextView = null;
        }
        if (null != oneMonthHeaderText) {
            oneMonthHeaderText = null;
        }
        if (null != bonusTextView) {
            bonusTextView = null;
        }
        if (null != ctaText) {
            ctaText = null;
        }
        if (null != ctaSubtitleText) {
            ctaSubtitleText = null;
        }
        if (null != priceLabelYearly) {
            priceLabelYearly = null;
        }
        if (null != bonusDetailView) {
            bonusDetailView = null;
        }
        if (null != privacyPolicyLinkText) {
            privacyPolicyLinkText.setOnClickListener(null);
            privacyPolicyLinkText = null;
        }
        if (null != legalNoteView) {
            legalNoteView = null;
        }
        if (null != badgeText) {
            badgeText = null;
        }
        if (null != checkIconOne) {
            checkIconOne = null;
        }
        if (null != headerText) {
            headerText = null;
        }
        if (null != firstPlanTitleText) {
            firstPlanTitleText = null;
        }
        if (null != introText) {
            introText = null;
        }
        if (null != renewalNoticeTitle) {
            renewalNoticeTitle = null;
        }
        if (null != monthlyBadge) {
            monthlyBadge = null;
        }
        if (null != disclaimerText) {
            disclaimerText = null;
        }
        if (null != bannerContainer) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (null != bodyTextB) {
            bodyTextB = null;
        }
        if (null != contentLayout) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        if (null != bannerLayout) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }
        if (null != badgeContainer) {
            badgeContainer.removeAllViews();
            badgeContainer = null;
        }
        if (null != cancelAnyTimeLayout) {
            cancelAnyTimeLayout = null;
        }
        // The benefit layouts never receive a listener in onViewCreated, where they are only
        // styled, so only the reference is dropped.
        if (null != benefitOneLayout) {
            benefitOneLayout = null;
        }
        if (null != benefitTwoLayout) {
            benefitTwoLayout = null;
        }
        if (null != benefitThreeLayout) {
            benefitThreeLayout = null;
        }
        if (null != benefitFourLayout) {
            benefitFourLayout = null;
        }
        if (null != purchaseSuccessSubtitleView) {
            purchaseSuccessSubtitleView = null;
        }
        if (null != attentionDescriptionView) {
            attentionDescriptionView.setOnClickListener(null);
            attentionDescriptionView = null;
        }
        if (null != supportLinkText) {
            supportLinkText.setOnClickListener(null);
            supportLinkText = null;
        }
        if (null != faqLinkText) {
            faqLinkText.setOnClickListener(null);
            faqLinkText = null;
        }
        if (null != attentionDescriptionBlackView) {
            attentionDescriptionBlackView = null;
        }
        if (null != priceLabelMonthly) {
            priceLabelMonthly = null;
        }
        if (null != lifetimePriceView) {
            lifetimePriceView = null;
        }
        if (null != secondaryActionButton) {
            secondaryActionButton.setOnClickListener(null);
            secondaryActionButton = null;
        }
        if (null != extraActionButton) {
            extraActionButton.setOnClickListener(null);
            extraActionButton = null;
        }
        if (null != dividerView) {
            dividerView.setOnClickListener(null);
            dividerView = null;
        }
    }

    /**
     * Runs after onDestroyView as the last cleanup step; releaseResources runs once super.onDetach
     * has detached the fragment from its activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Runs every time the sheet returns to the foreground, so each step here has to tolerate being
     * repeated.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // BillingManager is a shared singleton. Setting its listener and activity on each resume
        // makes billing callbacks reach this sheet with the current activity. This happens only
        // while hostActivity is alive and the fragment is attached, so a dead activity is never
        // handed over.
        if ((AppUtils.isContextAlive(hostActivity) && isAdded())) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.listener = this;
            billingManager.activity = activity;
        }

        // Runs on every resume, before the sync check and regardless of its outcome.
        DateFormatter.dismissSecondaryDialog();

        // Sync runs only when sign-in is needed and no billing operation is in flight. With no
        // cached product details (null map or empty map), the loading dialog is closed and a full
        // queryPurchases(true) runs. Once details exist, only queryInAppPurchases(false) runs;
        // both are tagged AUTO_SYNC.
        if (SubscriptionManager.needsSignIn()) {
            if (!BillingManager.getInstance().isProcessing) {
                if ((null == BillingManager.getInstance().productDetailsMap) || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    DateFormatter.dismissLoadingDialog();
                    BillingManager.getInstance().getClass();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                } else {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // One-shot request set outside this class. The flag is cleared before anything else, so a
        // later resume does not dismiss again even if the dismissal below throws.
        if (AppConstants.dismissPaywallOnResume) {
            AppConstants.dismissPaywallOnResume = false;
            try {
                if (isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    // dismissAllowingStateLoss does not throw when the fragment's state has
                    // already been saved, unlike dismiss(). BottomSheetManager.isBsdShown is reset
                    // first so the shared flag stops reporting the sheet as shown.
                    dismissAllowingStateLoss();
                    logPurchaseClose();
                    // With autoShowEnabled false the countdown callback is told the flow is done;
                    // with it true the callback is skipped.
                    if (!autoShowEnabled) {
                        Callback2 callback = countdownTimer;

                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure during dismissal is printed and swallowed so onResume still
                // completes.
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Always written as true, so every saved state carries the flag no matter what queries
        // already ran; reading it happens outside this class.
        bundle.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Restyles the dialog window each time the sheet starts. The whole body sits in a Throwable
     * catch, so a platform call that fails on some API level only prints a trace instead of
     * crashing the paywall.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API level 30 the bars become transparent and FLAG_LAYOUT_NO_LIMITS
                    // lets content draw behind them. At 30 and below the bars get solid black and
                    // white, and the legacy system UI flags lay the content out under them with
                    // stable insets.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                        window.getDecorView().setSystemUiVisibility(flags);
                    }

                    // Only called from API 29 (Q) on, the level where navigation bar contrast
                    // handling exists on the platform.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    // Cleared so the status bar stays visible even if FLAG_FULLSCREEN was set on
                    // this window.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // ADJUST_RESIZE makes the window shrink to fit when the soft keyboard opens
                    // instead of being covered.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (null != window.getDecorView()) {
                        View decorView = window.getDecorView();
                        DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);

                        // The insets controller class is chosen by API level: one for 35
                        // (VANILLA_ICE_CREAM) and up, one for 30 (R) to 34, and a legacy one
                        // below. All of them are driven through the same DimensionUtils2 calls.
                        DimensionUtils2 controller;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            controller = new InsetsControllerApi35(window, decorWrapper);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            controller = new SystemBarsController(window, decorWrapper);
                        } else {
                            controller = new LegacyWindowInsetsController(window, decorWrapper);
                        }

                        // Status bar icons are requested non-light in both themes; only the
                        // navigation bar differs. It is set light in light mode, matching the
                        // white navigation bar colour set for API 30 and below, and non-light in
                        // dark mode.
                        if (AppUtils.isDarkMode(hostActivity)) {
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(false);
                        } else {
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the paywall state after inflation, in this order: listeners and dialog behaviour,
     * then testimonials and colours, then billing registration, then the UI refresh through
     * showPurchaseUi and handleSelectedPlan, and finally the auto-show and close-control timers.
     * Each view is null-checked, so a layout lacking a view just skips that step.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != bestAppImage) {
            // Remote config decides whether the badge image shows; GONE also removes the space it
            // would take.
            int visibility = RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE;
            bestAppImage.setVisibility(visibility);
        }

        // All tappable views share this fragment as listener, so one onClick implementation
        // receives every tap.
        if (null != layoutBlockSeven) {
            layoutBlockSeven.setOnClickListener(this);
        }
        if (null != layoutBlockFive) {
            layoutBlockFive.setOnClickListener(this);
        }
        if (null != layoutBlockSix) {
            layoutBlockSix.setOnClickListener(this);
        }
        if (null != layoutBlockFour) {
            layoutBlockFour.setOnClickListener(this);
        }
        if (null != badgeContainer) {
            badgeContainer.setOnClickListener(this);
        }
        if (null != avatarImage) {
            avatarImage.setOnClickListener(this);
        }
        if (null != inAppPurchaseLayout) {
            inAppPurchaseLayout.setOnClickListener(this);
        }
        if (null != consumeButtonLayout) {
            consumeButtonLayout.setOnClickListener(this);
        }
        if (null != contentContainer) {
            contentContainer.setOnClickListener(this);
        }
        if (null != dismissView) {
            dismissView.setOnClickListener(this);
        }
        if (null != supportLinkText) {
            supportLinkText.setOnClickListener(this);
        }
        if (null != faqLinkText) {
            faqLinkText.setOnClickListener(this);
        }
        if (null != privacyPolicyLinkText) {
            privacyPolicyLinkText.setOnClickListener(this);
        }
        if (null != priceLabelMonthly) {
            priceLabelMonthly.setOnClickListener(this);
        }
        if (null != lifetimePriceView) {
            lifetimePriceView.setOnClickListener(this);
        }
        if (null != secondaryActionButton) {
            secondaryActionButton.setOnClickListener(this);
        }
        if (null != extraActionButton) {
            extraActionButton.setOnClickListener(this);
        }
        if (null != alreadyRestoreView) {
            alreadyRestoreView.setOnClickListener(this);
        }

        // The back dispatcher and sheet container used here exist only on a BottomSheetDialog,
        // hence the instanceof check.
        if ((null != getDialog()) && (getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DelayedAction backAction = new DelayedAction(this, 5);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // Registering with the dialog as LifecycleOwner ties the back callback to the dialog's
            // lifecycle, so it is removed when the dialog is destroyed.
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(backAction, 0));

            // design_bottom_sheet is the Material container that holds the sheet content. When it
            // is missing, the sheet keeps its default behaviour and no expansion or hideable
            // setting is applied.
            FrameLayout frameLayout = bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);

            if (frameLayout != null) {
                ViewHelpers.expandBottomSheet(frameLayout, 3, frameLayout, true, frameLayout).setHideable(true);
            }
        }

        // Testimonials need a live, attached activity because the country lookup is built from
        // hostActivity.
        if ((AppUtils.isActivityAlive(hostActivity) && isAdded())) {
            if (null == countryDetector) {
                countryDetector = new DeviceInfo2(hostActivity);
            }

            // Three remote-config arrays keyed "us", "gb" and "in" are loaded. A shuffled merge of
            // all three serves countries without their own set. When the merge is null or empty,
            // the "us" array takes its place.
            JSONArray[] arrays = new JSONArray[3];
            RemoteConfigHolder remoteConfig = RemoteConfigHolder.getJsonInstance();
            JSONArray usArray = remoteConfig.getJsonArray("us");
            arrays[0] = usArray;
            JSONArray gbArray = remoteConfig.getJsonArray("gb");
            arrays[1] = gbArray;
            JSONArray inArray = remoteConfig.getJsonArray("in");
            arrays[2] = inArray;
            JSONArray mergedArray = AppUtils.mergeShuffledArrays(arrays);

            if ((mergedArray == null) || (mergedArray.length() == 0)) {
                mergedArray = usArray;
            }

            mergedArray.length();
            // Lower-casing lets an upper-case code such as "GB" match the cases below.
            String s = countryDetector.getCountry().toLowerCase();

            // Country routing: "gb" prefers its own array and falls back to "us" when gb is null
            // or empty. "in" and "us" use only their own array and bind nothing when it is empty.
            // Any other code gets the merged array; for example, "FR" becomes "fr", hits default,
            // and binds the merged list if it has entries.
            switch (s) {
                case "gb":
                    if ((gbArray != null) && (gbArray.length() > 0)) {
                        bindTestimonials(gbArray);
                    } else if ((usArray != null) && (usArray.length() > 0)) {
                        usArray.length();
                        bindTestimonials(usArray);
                    }
                    break;
                case "in":
                    if ((inArray != null) && (inArray.length() > 0)) {
                        inArray.length();
                        bindTestimonials(inArray);
                    }
                    break;
                case "us":
                    if ((usArray != null) && (usArray.length() > 0)) {
                        usArray.length();
                        bindTestimonials(usArray);
                    }
                    break;
                default:
                    if (mergedArray.length() > 0) {
                        bindTestimonials(mergedArray);
                    }
                    break;
            }
        }

        // Each colour group has its own try block, so a bad string in one group does not stop the
        // others. This PRIMARY_TEXT_COLOR group covers the header, yearly label, both CTA texts
        // and the bonus text.
        try {
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && (null != PRIMARY_TEXT_COLOR) && (!PRIMARY_TEXT_COLOR.isEmpty())) {
                if (null != this.headerText) {
                    this.headerText.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != priceLabelYearly) {
                    this.priceLabelYearly.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != this.ctaSubtitleText) {
                    this.ctaSubtitleText.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != this.ctaText) {
                    this.ctaText.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != this.bonusTextView) {
                    this.bonusTextView.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            // SECONDARY_TEXT_COLOR goes to the first plan title, intro text, both price texts and
            // bodyTextB, under the same live-context guard.
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && (null != SECONDARY_TEXT_COLOR) && (!SECONDARY_TEXT_COLOR.isEmpty())) {
                if (null != this.firstPlanTitleText) {
                    this.firstPlanTitleText.setTextColor(AppUtils.parseColorSafe(SECONDARY_TEXT_COLOR));
                }
                if (null != this.introText) {
                    this.introText.setTextColor(AppUtils.parseColorSafe(SECONDARY_TEXT_COLOR));
                }
                if (null != pricePrimaryText) {
                    this.pricePrimaryText.setTextColor(AppUtils.parseColorSafe(SECONDARY_TEXT_COLOR));
                }
                if (null != pricePrimaryOldText) {
                    this.pricePrimaryOldText.setTextColor(AppUtils.parseColorSafe(SECONDARY_TEXT_COLOR));
                }
                if (null != bodyTextB) {
                    bodyTextB.setTextColor(AppUtils.parseColorSafe(SECONDARY_TEXT_COLOR));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {
            // Second PRIMARY_TEXT_COLOR group for the badge, price, body and one-month header
            // texts.
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && (null != PRIMARY_TEXT_COLOR) && (!PRIMARY_TEXT_COLOR.isEmpty())) {
                if (null != badgeText) {
                    this.badgeText.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != priceTextView) {
                    this.priceTextView.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != bodyTextA) {
                    this.bodyTextA.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != oneMonthHeaderText) {
                    this.oneMonthHeaderText.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
                if (null != this.badgeTextView) {
                    this.badgeTextView.setTextColor(AppUtils.parseColorSafe(PRIMARY_TEXT_COLOR));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // The "most popular" text colour needs its own non-empty string. The background is rebuilt
        // only when the resource loads as a LayerDrawable; otherwise highlightedPlanLayout keeps
        // its current background.
        try {
            if ((AppUtils.isContextAlive(hostActivity) && isAdded())) {
                if (null != mostPopularText && (null != MOST_POPULAR_TEXT_COLOR) && (!MOST_POPULAR_TEXT_COLOR.isEmpty())) {
                    this.mostPopularText.setTextColor(AppUtils.parseColorSafe(MOST_POPULAR_TEXT_COLOR));
                }

                if (null != highlightedPlanLayout) {
                    Drawable drawable = DrawableLoader.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;

                        // Layer 0 carries the border, layer 1 the fill
                        Drawable layer0 = layerDrawable.getDrawable(0);
                        if (layer0 instanceof GradientDrawable) {
                            GradientDrawable gd0 = (GradientDrawable) layer0;

                            if ((null != MOST_POPULAR_BORDER_COLOR) && (!MOST_POPULAR_BORDER_COLOR.isEmpty())) {
                                // 1.2 dp is converted to pixels and truncated by the int cast: a
                                // conversion result of 3.6 gives a 3 px stroke. An empty border
                                // colour leaves layer 0's stroke as the resource defines it.
                                int borderWidth = (int) DimensionUtils2.dpToPx(hostActivity, 1.2f);
                                gd0.setStroke(borderWidth, AppUtils.parseColorSafe(MOST_POPULAR_BORDER_COLOR));
                            }
                        }

                        Drawable layer1 = layerDrawable.getDrawable(1);
                        if (layer1 instanceof GradientDrawable) {
                            GradientDrawable gd1 = (GradientDrawable) layer1;

                            // An empty MOST_POPULAR_BG_COLOR keeps the resource's fill, but the
                            // layer drawable is still set as the background below.
                            if ((null != MOST_POPULAR_BG_COLOR) && (!MOST_POPULAR_BG_COLOR.isEmpty())) {
                                gd1.setColor(AppUtils.parseColorSafe(MOST_POPULAR_BG_COLOR));
                            }
                        }

                        highlightedPlanLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // No null check is made here, so null views are passed straight to these helpers.
        applyPercentBadgeStyle(disclaimerText);
        applyPercentBadgeStyle(monthlyBadge);

        // Each benefit text is styled together with its matching layout, in pairs one to four.
        applyActivePlanStyle(benefitOneText, benefitOneLayout);
        applyActivePlanStyle(benefitTwoText, benefitTwoLayout);
        applyActivePlanStyle(benefitThreeText, benefitThreeLayout);
        applyActivePlanStyle(benefitFourText, benefitFourLayout);

        try {
            // CLOSE_ICON_COLOR tints avatarImage, the same view whose visibility the close-button
            // settings below control.
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && (null != this.avatarImage) && (null != CLOSE_ICON_COLOR) && (!CLOSE_ICON_COLOR.isEmpty())) {
                this.avatarImage.setImageTintList(ColorStateList.valueOf(AppUtils.parseColorSafe(CLOSE_ICON_COLOR)));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Registers this fragment with both singletons. requireActivity throws
        // IllegalStateException if the fragment is not attached by this point.
        BillingManager.getInstance().initialize(this, hostActivity, true);
        SubscriptionManager.getInstance().attach(this, requireActivity(), true);

        // The subtitle resource is wrapped in two single quotes on each side before rendering. The
        // same "\n" and "<br />" pair is passed with every HTML text set here.
        if (null != purchaseSuccessSubtitleView) {
            ViewHelpers.setHtmlText(StringHelper.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"),
                    "\n", "<br />", purchaseSuccessSubtitleView);
        }

        if (null != attentionDescriptionView) {
            ViewHelpers.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionDescriptionView);
        }
        if (null != attentionDescriptionBlackView) {
            ViewHelpers.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionDescriptionBlackView);
        }
        if (null != alreadyRestoreView) {
            ViewHelpers.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", alreadyRestoreView);
        }

        // The purchase UI is drawn and the selected plan applied only after the billing and
        // subscription registration above.
        showPurchaseUi("onViewCreated() \n> ");
        handleSelectedPlan();
        // Posting defers ConsumerFunction until the handler's queue reaches it, after this
        // method's remaining work.
        handler.post(new ConsumerFunction(10));

        if (null != scrollView) {
            // Scroll position changes are reported to this fragment through ScrollChangeListener.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 3));
        }

        // The tip delay arrives in seconds; multiplying by 1000L does the arithmetic in long, so 3
        // seconds becomes 3000 ms and large values cannot overflow int.
        if (autoShowEnabled) {
            if (autoShowEnabled) {
                autoShowTask = new DelayedAction(this, 8);
                if (null == delayHandler) {
                    delayHandler = new Handler(Looper.getMainLooper());
                }
                delayHandler.postDelayed(autoShowTask, RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);
            }
        }

        // When canShowPaywall is false, avatarImage shows at once. When it is true and the close
        // button is enabled, a delay of 0 shows it immediately, and any other delay posts a
        // DelayedAction after that many seconds (4 gives 4000 ms). When the close button is
        // disabled, avatarImage is hidden. setupBackPress runs in every path, but in the immediate
        // and hidden paths only when avatarImage exists.
        if (canShowPaywall()) {

            if (AppConstants.closeButtonEnabled) {
                if (AppConstants.closeButtonDelaySeconds == 0) {
                    if (null != avatarImage) {
                        avatarImage.setVisibility(View.VISIBLE);
                        setupBackPress();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 7), AppConstants.closeButtonDelaySeconds * 1000L);
                    setupBackPress();
                }

            } else {
                if (null != avatarImage) {
                    avatarImage.setVisibility(View.GONE);
                    setupBackPress();
                }
            }

        } else {
            if (null != avatarImage) {
                avatarImage.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }

        // With billing disabled, a DelayedAction is queued on scrollView to run after the current
        // UI work. Dark mode in portrait picks variant 0; light mode or landscape picks variant 1.
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (AppUtils.isDarkMode(hostActivity)
                    && (!AppUtils.isLandscape(hostActivity))) {
                if (null != scrollView) {
                    scrollView.post(new DelayedAction(this, 0));
                }
            } else {
                if (null != scrollView) {
                    scrollView.post(new DelayedAction(this, 1));
                }
            }
        }
    }

}
