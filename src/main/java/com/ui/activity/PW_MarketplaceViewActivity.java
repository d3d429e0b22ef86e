/*
 * Shows one marketplace planner template: a preview carousel, an optional author card, a
 * collapsible feature overview, the price or purchased state, and a bottom action bar. onCreate
 * reads the template from the launch bundle, binds the views, sets button state through
 * updateActionButtons and starts BillingManager with this activity as its PurchaseListener. A tap
 * on the action button either starts an in-app purchase, opens the PRO screen or launches the
 * editor, depending on the template's PRO and purchased flags. onPurchaseSuccess marks the
 * template purchased when one of the order ids matches a known marketplace order id, then
 * refreshes the buttons and the bottom bar. A static isNavigating flag, an isClickHandled flag and
 * a delayed reset task on mainHandler together guard the action button against repeated taps.
 */
package com.ui.activity;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.JsonSyntaxException;
import unnamed.DateFormatter;
import unnamed.Analytics2;
import unnamed.PurchaseInfo;
import unnamed.GsonProvider;
import unnamed.BitmapPool;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import unnamed.ActivityCallback;
import unnamed.AppPreferences;
import unnamed.AppTaskRunnable;
import unnamed.AppUtils2;
import unnamed.AsyncResult;
import unnamed.AuthorDetailsAdapter;
import unnamed.BaseActivity;
import unnamed.PurchaseListener;
import unnamed.BillingManager;
import unnamed.BundleUtils;
import unnamed.ContinuationUtils;
import unnamed.CoroutineUtils;
import unnamed.DisplayUtils;
import unnamed.FeatureInfo;
import unnamed.ForwardingCallback;
import unnamed.JournalEditorLauncher;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.MarketplaceTask;
import unnamed.MultiTypeAdapter;
import unnamed.PlanType;
import unnamed.OnboardingViewModel;
import unnamed.PendingSyncUploader;
import unnamed.FilePicker;
import unnamed.PlannerTemplate;
import unnamed.PreviewImageAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.ProManager;
import unnamed.SyncTrigger;
import unnamed.ScrollListener;
import unnamed.SyncCompletionCallback;
import unnamed.SyncStatus;
import unnamed.SyncYourLibraryFragment;
import unnamed.ApiConstants;
import com.google.gson.JsonSyntaxException;

/**
 * One OnClickListener serves every button and dispatches on view id. PurchaseListener lets
 * BillingManager report product details and completed purchases back to this screen.
 */
public class PW_MarketplaceViewActivity extends BaseActivity implements View.OnClickListener, PurchaseListener {
    public ImageView closeButton, seeMoreIcon;
    public RelativeLayout proButton;
    public ConstraintLayout upgradeNowLayout;
    public LinearLayout seeMoreButton, purchasedLayout, priceDetailsLayout, bottomLayout, pageLayout,
            bottomLeftLayout, bottomRightLayout;
    public ElasticCardView useTemplateButton;

    /**
     * Tracks which preview page is snapped into view; it is attached only when the template has
     * preview images.
     */
    public CircleIndicator2 advertiseIndicator = null;
    public View autoScrollView;
    public TextView actionButtonText, templateNameText, templateDescriptionText, offerTitleText,
            priceText, bottomPriceText, originalPriceText, discountText, authorDetailsText, seeMoreText;
    public MaterialCardView upgradeNowContainer;

    /**
     * Read from the launch intent in onCreate. When it is null, the header, preview, author and
     * overview binding is skipped. onPurchaseSuccess changes its purchased and free flags in
     * place.
     */
    public PlannerTemplate templateItem = null;
    public RecyclerView previewRecyclerView, authorRecyclerView, overviewRecyclerView;
    public PreviewImageAdapter previewAdapter;
    public MultiTypeAdapter overviewAdapter;

    //For click protection
    public static boolean isNavigating = false;  // Flag to prevent clicks while navigating
    /**
     * Set on the first accepted tap of the action button; further taps return early while it is
     * true. This class never sets it back to false itself; resetClickTask is posted 500 ms after
     * the tap.
     */
    public boolean isClickHandled = false;       // Flag to allow one click per interaction

    // Handler for resetting click lock
    public Handler mainHandler;
    /**
     * Runs autoScrollTask on the main thread. Every post is preceded by removeCallbacks, so at
     * most one run is pending at a time.
     */
    public Handler autoScrollHandler;
    /**
     * The int passed to each MarketplaceTask selects what that task does. This class uses 0 for
     * resetClickTask, 1 for autoScrollTask, 2 after the scroll view lays out, 3 for the tablet
     * landscape page layout and 4 after the overview is expanded.
     */
    public MarketplaceTask resetClickTask, autoScrollTask;

    public NestedScrollView scrollView;
    public View viewAboveAuthor;
    /**
     * isProUser caches AppPreferences.isBillingSupported(), which this class uses as the PRO
     * check. isClosing makes the close logic run once across onClick, finish and
     * finishAfterTransition.
     */
    public boolean isProUser = false, isClosing = false;
    /**
     * Created lazily in updateActionButtons, only for a purchased template when the user isn't
     * PRO, and then passed to AppUtils2.shouldShowPrompt.
     */
    public FilePicker networkMonitor;
    /**
     * Kept so that onDestroy can tell whether the static SyncYourLibraryFragment.sharedHandlerB
     * still holds this instance's callback.
     */
    private ActivityCallback libraryCallback;

    // Reusable rect to reduce allocations during scroll
    public final Rect visibleRect = new Rect();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Phones always use the portrait layout. Tablets pick the landscape or portrait layout
        // from the orientation at creation time.
        super.onCreate(savedInstanceState);
        if (AppUtils2.isTablet(PW_MarketplaceViewActivity.this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.pw_activity_marketplace_view_tab_landscape);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.pw_activity_marketplace_view);
            }
        } else {
            setContentView(R.layout.pw_activity_marketplace_view);
        }
        // Insets are applied to rootView only after setContentView, because the root view has to
        // exist first.
        ContinuationUtils.applyWindowInsets(findViewById(R.id.rootView));

        if (getIntent() != null) {
            // The template arrives as a Serializable under "marketplace_list_obj" inside a nested
            // "bundle" extra; if either is missing, templateItem stays null.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                templateItem = (PlannerTemplate) bundle.getSerializable("marketplace_list_obj");
            }
        }

        // Initialize handler and reset task
        mainHandler = new Handler(Looper.getMainLooper());
        // Both tasks are built once per instance so that removeCallbacks can find the same object
        // that was posted earlier.
        resetClickTask = new MarketplaceTask(this, 0);
        // The flag is static and can still hold a value from an earlier instance of this screen,
        // so every new instance starts from false.
        isNavigating = false;

        autoScrollHandler = new Handler(Looper.getMainLooper());
        autoScrollTask = new MarketplaceTask(this, 1);

        // Read once here; onResume compares the live value against it to detect a change in PRO
        // status.
        isProUser = AppPreferences.getInstance().isBillingSupported();

        scrollView = findViewById(R.id.nsv);
        pageLayout = findViewById(R.id.layPage);
        autoScrollView = findViewById(R.id.viewForAutoScroll);
        closeButton = findViewById(R.id.btnClose);
        proButton = findViewById(R.id.btnPro);
        useTemplateButton = findViewById(R.id.btnUseTemplate);
        actionButtonText = findViewById(R.id.txtEdit);
        templateNameText = findViewById(R.id.template_name);
        templateDescriptionText = findViewById(R.id.template_description);
        offerTitleText = findViewById(R.id.txtOfferTitle);
        priceText = findViewById(R.id.txtPrice);
        bottomPriceText = findViewById(R.id.txtPriceBottom);
        originalPriceText = findViewById(R.id.txtOriginalPrice);
        // The price before the offer is shown struck through beside the offer price.
        if (originalPriceText != null) originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        discountText = findViewById(R.id.txtDiscount);
        priceDetailsLayout = findViewById(R.id.llPriceDetails);
        purchasedLayout = findViewById(R.id.llPurchased);

        bottomLayout = findViewById(R.id.llBottom);
        bottomLeftLayout = findViewById(R.id.llBottomLeft);
        bottomRightLayout = findViewById(R.id.llBottomRight);
        previewRecyclerView = findViewById(R.id.recyclerView);
        advertiseIndicator = findViewById(R.id.advertiseIndicator);
        authorRecyclerView = findViewById(R.id.rvAuthor);
        viewAboveAuthor = findViewById(R.id.viewAboveAuthor);
        authorDetailsText = findViewById(R.id.txtAuthorDetails);
        overviewRecyclerView = findViewById(R.id.rvOverview);
        seeMoreButton = findViewById(R.id.btnSeeMore);
        seeMoreText = findViewById(R.id.txtSeeMore);
        seeMoreIcon = findViewById(R.id.ivSeeMore);

        upgradeNowContainer = findViewById(R.id.containerUpgradeNow);
        upgradeNowLayout = findViewById(R.id.mainLayoutUpgradeNow);


        if (closeButton != null) closeButton.setOnClickListener(this);
        if (useTemplateButton != null) useTemplateButton.setOnClickListener(this);
        if (seeMoreButton != null) seeMoreButton.setOnClickListener(this);
        if (proButton != null) proButton.setOnClickListener(this);
        if (upgradeNowContainer != null) upgradeNowContainer.setOnClickListener(this);

        // The header PRO button is shown only to users who are not PRO; onResume repeats this
        // check.
        if (proButton != null) {
            if (isProUser) proButton.setVisibility(View.GONE);
            else proButton.setVisibility(View.VISIBLE);
        }

        if (templateItem != null) {
            templateNameText.setText(templateItem.getTemplateName());
            templateDescriptionText.setText((templateItem.getTemplateDescription()));
            // Sets the button labels and the price section before the lists are built, so the
            // first frame shows the right purchase state.
            updateActionButtons();

            // The carousel is configured only for a non-empty preview list; otherwise the
            // RecyclerView keeps no adapter.
            if (templateItem.getPreviewImages() != null && !templateItem.getPreviewImages().isEmpty()) {
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so preview pages scroll side to
                // side.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
                if (previewRecyclerView != null)
                    previewRecyclerView.setLayoutManager(linearLayoutManager);
                // The preview list and the author list each get their own BitmapPool instance.
                BitmapPool previewGlideImageLoader = new BitmapPool(PW_MarketplaceViewActivity.this, 10);
                // The adapter receives the template's preview width and height together with the
                // screen width, so it can size each page against the display.
                previewAdapter = new PreviewImageAdapter(
                        PW_MarketplaceViewActivity.this,
                        previewGlideImageLoader,
                        templateItem.getPreviewImages(),
                        templateItem.getPreviewWidth(),
                        templateItem.getPreviewHeight(),
                        DisplayUtils.getScreenWidth(PW_MarketplaceViewActivity.this)
                );
                if (previewRecyclerView != null)
                    previewRecyclerView.setAdapter(previewAdapter);
                // Taps on preview images go to a ForwardingCallback that wraps this activity.
                previewAdapter.itemClickListener = new ForwardingCallback(this, 23);

                // PagerSnapHelper settles the carousel on one whole page after each fling.
                PagerSnapHelper snapPagerHelper = new PagerSnapHelper();
                snapPagerHelper.attachToRecyclerView(previewRecyclerView);

                // Set up indicator after snap helper
                if (advertiseIndicator != null) {
                    // The indicator takes the same snap helper so that it reads the current page
                    // from the snapped view.
                    advertiseIndicator.attachToRecyclerView(previewRecyclerView, snapPagerHelper);
                }

                if (pageLayout != null) {
                    if (AppUtils2.isTablet(PW_MarketplaceViewActivity.this) && AppUtils2.isLandscape(PW_MarketplaceViewActivity.this)) {
                        // post defers the tablet landscape adjustment until the page layout has
                        // been attached and measured.
                        pageLayout.post(new MarketplaceTask(this, 3));
                    }
                }
            }
            // The author card, its divider and its heading are shown only when author details
            // exist, and all three are hidden together otherwise.
            if (templateItem.getAuthorDetails() != null) {
                if (authorRecyclerView != null) authorRecyclerView.setVisibility(View.VISIBLE);
                if (viewAboveAuthor != null) viewAboveAuthor.setVisibility(View.VISIBLE);
                if (authorDetailsText != null) {
                    authorDetailsText.setVisibility(View.VISIBLE);
                    String title = templateItem.getAuthorDetails().getTitle();
                    // A null or empty title leaves the heading text from the layout in place.
                    if (title != null && !title.isEmpty()) authorDetailsText.setText(title);
                }
                LinearLayoutManager authorLayoutManager = new LinearLayoutManager(this, 0, false);
                if (authorRecyclerView != null) authorRecyclerView.setLayoutManager(authorLayoutManager);
                // The author adapter takes a list, so the single author entry is wrapped in a
                // one-item list.
                ArrayList authorDetailsDataArrayList = new ArrayList<>();
                authorDetailsDataArrayList.add(templateItem.getAuthorDetails().getAuthorDetailsData());
                BitmapPool authorGlideImageLoader = new BitmapPool(PW_MarketplaceViewActivity.this, 10);
                AuthorDetailsAdapter authorAdapter = new AuthorDetailsAdapter(

                        authorGlideImageLoader,

                        authorDetailsDataArrayList
                );
                if (authorRecyclerView != null) authorRecyclerView.setAdapter(authorAdapter);
            } else {
                if (authorRecyclerView != null) authorRecyclerView.setVisibility(View.GONE);
                if (viewAboveAuthor != null) viewAboveAuthor.setVisibility(View.GONE);
                if (authorDetailsText != null) authorDetailsText.setVisibility(View.GONE);
            }
            if (templateItem.getOverview() != null && !templateItem.getOverview().isEmpty()) {
                // Orientation 1 is LinearLayoutManager.VERTICAL, so overview features stack down
                // the page.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                if (overviewRecyclerView != null)
                    overviewRecyclerView.setLayoutManager(linearLayoutManager);
                List<FeatureInfo> featureInfoList = templateItem.getOverview();
                // The overview adapter holds the full feature list in activity, the rows on screen
                // in items, the expanded state in enabled and its owning activity in extra. The
                // See More click handler reads all four.
                MultiTypeAdapter adapter = new MultiTypeAdapter(3);
                adapter.items = new ArrayList<>();
                adapter.activity = new ArrayList<>();
                adapter.enabled = false;
                // All items are kept; only the first one is shown until expanded
                ArrayList<FeatureInfo> allItems = new ArrayList<>(featureInfoList);
                adapter.activity = allItems;
                ArrayList<FeatureInfo> visibleItems = adapter.items = new ArrayList<>();
                // Starts collapsed with only the first feature showing; for example, with 5
                // features items holds 1 row until See More is tapped.
                if (!allItems.isEmpty()) visibleItems.add(allItems.get(0));
                overviewAdapter = adapter;
                // Stored so that the click handler can cast extra back to this activity and update
                // the button and the scroll position.
                adapter.extra = this;
                if (overviewRecyclerView != null)
                    overviewRecyclerView.setAdapter(adapter);

                // Runs after the adapter is set because it reads the full list size; one feature
                // or none hides the button.
                updateSeeMoreButton();
            }
        }

        if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this)) {
            // Billing is started with this activity as the listener, and existing purchases are
            // queried with AUTO_SYNC; results come back through the PurchaseListener methods
            // below.
            BillingManager.getInstance().initialize(PW_MarketplaceViewActivity.this, PW_MarketplaceViewActivity.this, false);
            BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
        }

        //for show animation
        if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this) && !isNavigating) {
            // Removing the pending run before posting again keeps a single autoScrollTask queued;
            // it starts 1000 ms after creation.
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 1000);
        }

        libraryCallback = new ActivityCallback(this, 1);
        // Published through a static field so that SyncYourLibraryFragment can reach this screen;
        // onDestroy clears it.
        SyncYourLibraryFragment.sharedHandlerB = libraryCallback;

        if (scrollView != null) {
            // Posting to the scroll view defers task 2 until the view has been laid out.
            scrollView.post(new MarketplaceTask(this, 2));

            // Listen for scroll changes on the NestedScrollView
            scrollView.setOnScrollChangeListener(new OnboardingViewModel(this, 16));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // PRO status can change while this screen is in the background, for example after the PRO
        // screen opened from here, so the header button is refreshed on every resume.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (proButton != null) proButton.setVisibility(View.VISIBLE);
        } else {
            if (proButton != null) proButton.setVisibility(View.GONE);
        }

        // The action buttons are rebuilt only when the cached PRO value differs from the current
        // one.
        if (isProUser != AppPreferences.getInstance().isBillingSupported()) {
            isProUser = AppPreferences.getInstance().isBillingSupported();
            updateActionButtons();
        }
    }

    /**
     * Sets RESULT_OK before finishing so the caller receives a success result. finish() is
     * overridden below, and because isClosing is already true when this runs, that override goes
     * straight to super.finish() instead of calling back in here.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every click listener set in onCreate points here, and the view id selects the branch.
        int id = view.getId();
        if (id == R.id.btnClose) {
            // isClosing turns repeated taps on close into no-ops once the screen is finishing.
            if (!isClosing) {
                isClosing = true;
                finishWithResult();
                isNavigating = false;
            }

        } else if (id == R.id.containerUpgradeNow) {
            if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this)) {
                // Builds the extras for the PRO screen from the "limit_reached" upgrade banner,
                // which is the layout shown for a purchased template to a user who isn't PRO.
                Bundle bundle = BundleUtils.createBundle("come_from", "limit_reached", "is_from", "marketplace_tab");
                // A non-empty cover image marks a Planner template; otherwise it is a Pages
                // template. The same rule is used wherever the template type is derived in this
                // class.
                if (templateItem.getCoverImg() != null && !templateItem.getCoverImg().isEmpty()) {
                    bundle.putString("template_type", "Planner");
                } else {
                    //For Pages type
                    bundle.putString("template_type", "Pages");
                }
                bundle.putString("template_id", "" + templateItem.getJsonId());
                if (templateItem.getTemplateName() != null && !templateItem.getTemplateName().isEmpty())
                    bundle.putString("template_name", templateItem.getTemplateName());
                // The catalog name takes precedence over the category name; when both are empty,
                // no category_name is added.
                if (templateItem.getCatalogName() != null && !templateItem.getCatalogName().isEmpty())
                    bundle.putString("category_name", templateItem.getCatalogName());
                else if (templateItem.getCategoryName() != null && !templateItem.getCategoryName().isEmpty())
                    bundle.putString("category_name", templateItem.getCategoryName());
                // is_pro is the inverse of the free flag: getIsFree() of 0 gives "1", and any
                // other value gives "0".
                bundle.putString("is_pro", "" + (templateItem.getIsFree() == 0 ? 1 : 0));
                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else if (id == R.id.btnPro) {
            if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this)) {
                // The header PRO button sends "header" as its source instead of "limit_reached".
                Bundle bundle = BundleUtils.createBundle("come_from", "header", "is_from", "marketplace_tab");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else if (id == R.id.btnUseTemplate) {
            // First click protection - block immediately if already navigating
            if (isNavigating) {
                // Skips the tap entirely, with no analytics and no navigation, when navigation is
                // already under way.
                return;  // Already processing a click
            }

            // Copied into a local so that the whole click works on one reference, although
            // onPurchaseSuccess may change the same object's flags later.
            PlannerTemplate item = templateItem;
            // Check if click is already handled for this interaction
            if (isClickHandled) {
                // Only one tap is accepted until the flag is cleared.
                return;  // Ignore this click
            }

            // Mark click as handled
            isClickHandled = true;

            // Reset after delay (for safety in case of edge cases)
            if (mainHandler != null && resetClickTask != null) {
                // The reset is queued only when both the handler and the task exist; they are
                // created in onCreate.
                mainHandler.postDelayed(resetClickTask, 500);
            }

            // This bundle feeds only the analytics event logged below; the branches further down
            // build their own bundles.
            Bundle bundleMarketplace = new Bundle();

            int templateTypeVal;

            // Type 2 means Planner (non-empty cover image) and type 1 means Pages; the value picks
            // both the template_type string here and come_from for the PRO screen.
            if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                //For Planner Type
                templateTypeVal = 2;
            } else {
                //For Pages type
                templateTypeVal = 1;
            }
            if (templateTypeVal == 1) {
                bundleMarketplace.putString("template_type", "Pages");
            } else {
                //For Planner Type
                bundleMarketplace.putString("template_type", "Planner");
            }
            bundleMarketplace.putString("is_from", "marketplace_tab");
            if (item.getJsonId() != null)
                bundleMarketplace.putString("template_id", "" + item.getJsonId());
            if (item.getTemplateName() != null && !item.getTemplateName().isEmpty())
                bundleMarketplace.putString("template_name", item.getTemplateName());
            // getIsFree() can be null, and then is_pro is left out rather than unboxed.
            if (item.getIsFree() != null)
                bundleMarketplace.putString("is_pro", "" + (item.getIsFree() == 0 ? 1 : 0));
            if (item.getCatalogName() != null && !item.getCatalogName().isEmpty())
                bundleMarketplace.putString("category_name", item.getCatalogName());
            else if (item.getCategoryName() != null && !item.getCategoryName().isEmpty())
                bundleMarketplace.putString("category_name", item.getCategoryName());

            // is_marketplace_pro is "1" for a template that is not PRO-only and not yet purchased,
            // and "0" for a PRO-only template when the user isn't PRO; in every other case it is
            // absent.
            if (item.getIsForProUser() == 0) {
                if (item.getIsPurchased() == 0) {
                    bundleMarketplace.putString("is_marketplace_pro", "1");
                }
            } else {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    bundleMarketplace.putString("is_marketplace_pro", "0");
                }
            }
            // Logged before any branch, so every accepted tap is counted, including ones that
            // later stop at an isContextAlive check.
            Analytics2.getDefaultInstance().logAnalyticsEvent(bundleMarketplace, "marketplace_get_now_cta_tap");

            // For a template that is not PRO-only, the flow goes to purchase if it is unpurchased
            // and to the editor if it is purchased. For a PRO-only template, the flow goes to the
            // editor for PRO users and to the PRO screen for everyone else.
            if (item.getIsForProUser() == 0) {
                //For Free and PAID
                if (item.getIsPurchased() == 0) {
                    //For Unpurchase
                    String productId = "";
                    // Records which template the pending one-time purchase belongs to;
                    // onPurchaseSuccess resets it to 0 once the order is matched.
                    AppPreferences.getInstance().setPurchasedSingleTemplateId(templateItem.getJsonId());
                    if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this))
                        BillingManager.getInstance().initialize(PW_MarketplaceViewActivity.this, PW_MarketplaceViewActivity.this, false);
                    // Without a purchase id, no flow starts, and the tap only logs analytics and
                    // records the template id.
                    if (templateItem.getPurchaseId() != null && !templateItem.getPurchaseId().isEmpty()) {
                        if (BillingManager.getInstance().productDetailsMap != null) {
                            BillingManager.getInstance().productDetailsMap.isEmpty();
                        }

                        // For PRO users with stored purchase details, the existing product id is
                        // parsed from JSON and passed to the flow. A parse failure or a blank id
                        // leaves productId empty.
                        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                            PurchaseInfo purchaseItem = null;
                            try {
                                purchaseItem = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (purchaseItem != null) {
                                if (purchaseItem.getProductId() != null && !purchaseItem.getProductId().isEmpty())
                                    productId = purchaseItem.getProductId();
                            }
                        }
                        // Starts a one-time in-app purchase for the template's purchase id; on
                        // completion, the result arrives in onPurchaseSuccess.
                        BillingManager.getInstance().startPurchaseFlow(PW_MarketplaceViewActivity.this, "inapp", templateItem.getPurchaseId(), productId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "MARKETPLACE_SCREEN");
                    }
                } else {
                    //For Purchased
                    if (!AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this))
                        //Check Activity - is Alive or Die
                        return;
                    // Purchased templates go straight to the editor, and only while the activity
                    // is still alive.
                    launchTemplateEditor(item);
                }
            } else {
                //For PRO
                if (AppPreferences.getInstance().isBillingSupported()) {
                    //for pro user
                    if (!AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this))
                        //Check Activity - is Alive or Die
                        return;
                    launchTemplateEditor(item);
                } else {
                    //for not pro user
                    if (!AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this))
                        //Check Activity - is Alive or Die
                        return;
                    // PRO-only template for a user who isn't PRO: this bundle opens the PRO
                    // screen, with come_from set to "pro_page" or "pro_planner" from the template
                    // type and is_come_from_marketplace set to true.
                    Bundle bundle = new Bundle();
                    String comeFrom = "";
                    if (templateTypeVal == 1) {
                        //For Pages type
                        bundle.putString("template_type", "Pages");
                        comeFrom = "pro_page";
                    } else {
                        //For Planner Type
                        bundle.putString("template_type", "Planner");
                        comeFrom = "pro_planner";
                    }

                    bundle.putString("is_from", "marketplace_tab");
                    if (item.getJsonId() != null)
                        bundle.putString("template_id", "" + item.getJsonId());
                    if (item.getTemplateName() != null && !item.getTemplateName().isEmpty())
                        bundle.putString("template_name", item.getTemplateName());
                    if (item.getIsFree() != null)
                        bundle.putString("is_pro", "" + (item.getIsFree() == 0 ? 1 : 0));

                    if (item.getCatalogName() != null && !item.getCatalogName().isEmpty())
                        bundle.putString("category_name", item.getCatalogName());
                    else if (item.getCategoryName() != null && !item.getCategoryName().isEmpty())
                        bundle.putString("category_name", item.getCategoryName());

                    if (!comeFrom.isEmpty()) {
                        bundle.putString("come_from", comeFrom);
                    }
                    bundle.putBoolean("is_come_from_marketplace", true);
                    ProManager.getInstance().openProScreen(PW_MarketplaceViewActivity.this, bundle);
                }
            }

        } else if (id == R.id.btnSeeMore) {
            // Toggles the overview between the first feature and the full list; for example, with
            // 4 features, one tap shows 4 rows and the next tap shows 1.
            MultiTypeAdapter adapter = overviewAdapter;
            if (adapter != null) {
                // activity holds the full list set in onCreate and is never changed after that;
                // only items is cleared and refilled.
                ArrayList<FeatureInfo> allItems = (ArrayList<FeatureInfo>) adapter.activity;
                ArrayList<FeatureInfo> visibleItems = adapter.items;

                // Toggle state
                boolean expanded = adapter.enabled;
                // The old state is captured before the flip, so a collapsed list (false) expands
                // and an expanded one collapses.
                adapter.enabled = !expanded;

                if (!expanded) {
                    // Show full list
                    visibleItems.clear();
                    visibleItems.addAll(allItems);
                } else {
                    // Show just 1
                    visibleItems.clear();
                    if (!allItems.isEmpty()) visibleItems.add(allItems.get(0));
                }

                // The visible list is rebuilt in place, so the whole adapter is refreshed instead
                // of single rows.
                adapter.notifyDataSetChanged();
                // extra was set to this activity in onCreate, so owner is this same screen.
                PW_MarketplaceViewActivity owner = (PW_MarketplaceViewActivity) adapter.extra;
                if (owner != null) {
                    // Updates the label to "See Less" or "See More" and turns the arrow 180
                    // degrees to match the new state.
                    owner.updateSeeMoreButton();
                    if (owner.scrollView != null) {
                        Rect rect = new Rect();
                        // getLocalVisibleRect below overwrites this rect, so the hit rect here
                        // only serves as scratch space.
                        owner.scrollView.getHitRect(rect);
                        if (owner.autoScrollView != null) {
                            // When the auto-scroll marker is completely off screen, task 4 is
                            // posted on the overview list so that it runs after the relayout
                            // triggered by notifyDataSetChanged.
                            if (!owner.autoScrollView.getLocalVisibleRect(rect)) {
                                if (owner.overviewRecyclerView != null) {
                                    owner.overviewRecyclerView.post(new MarketplaceTask(owner, 4));
                                }
                            }
                            // With the marker view present, the method always stops here, so the
                            // smooth scroll below runs only when the layout lacks that view.
                            return;
                        }
                        // Scrolls x back to 0 and y by bottom minus current scroll; with a bottom
                        // of 2000 px and scrollY of 600 px, the view moves down 1400 px.
                        owner.scrollView.smoothScrollBy(0 - owner.scrollView.getScrollX(), owner.scrollView.getBottom() - owner.scrollView.getScrollY());
                    }
                }
            }
        }
    }

    /**
     * for launch edit for selected item
     */
    public final void launchTemplateEditor(PlannerTemplate selectedItem) {
        // A null template is ignored and nothing is launched.
        if (selectedItem != null) {
            int selectedItemType;
            // The same type value, 2 for a planner or 1 for pages, is sent as both template_type
            // and journal_type.
            if (selectedItem.getCoverImg() != null && !selectedItem.getCoverImg().isEmpty()) {
                selectedItemType = 2; //planner
            } else {
                selectedItemType = 1; // pages
            }
            ArrayList<String> pageImgList = new ArrayList<>();
            if (selectedItem.getPagesSequence() != null && !selectedItem.getPagesSequence().isEmpty()) {
                // The page order is a comma-separated string split as-is with no trimming: "a,b,c"
                // gives [a, b, c] and "a, b" gives [a, " b"]. A null or empty sequence sends an
                // empty list.
                pageImgList = new ArrayList<>(Arrays.asList(selectedItem.getPagesSequence().split(",")));
            }
            Intent open_page_view = new Intent();
            open_page_view.putExtra("is_from", "marketplace_tab");
            open_page_view.putExtra("template_name", selectedItem.getTemplateName());
            // Unlike the analytics bundles, is_pro here carries the raw free flag without
            // inverting it.
            open_page_view.putExtra("is_pro", selectedItem.getIsFree());
            open_page_view.putExtra("template_type", selectedItemType); //selectedItemType
            open_page_view.putExtra("category_name", selectedItem.getCategoryName());
            open_page_view.putExtra("json_id", selectedItem.getJsonId());
            open_page_view.putExtra("multiple_images_obj", selectedItem.getMultipleImages());
            open_page_view.putExtra("multiple_img_sequence", pageImgList);
            open_page_view.putExtra("template_description", selectedItem.getTemplateDescription());
            open_page_view.putExtra("template_name", selectedItem.getTemplateName());
            open_page_view.putExtra("journal_type", selectedItemType);
            open_page_view.putExtra("cover_img", selectedItem.getCoverImg());

            //stop scroll animation
            autoScrollHandler.removeCallbacks(autoScrollTask);

            // The editor is launched with the preview carousel view together with the intent.
            JournalEditorLauncher launcher = new JournalEditorLauncher();
            launcher.launch(PW_MarketplaceViewActivity.this, open_page_view, previewRecyclerView);
        }
    }

    /**
     * @param purchase the completed purchase
     */
    public final void onPurchaseSuccess(PurchaseInfo purchase) {
        // The value 1 is written to both the purchased flag and the free flag of the template
        // further down.
        Integer purchasedFlag = 1;
        // Analytics needs the template; the order matching below runs even when templateItem is
        // null, but then only refreshes the UI.
        if (templateItem != null) {
            Bundle bundle = new Bundle();
            String journalId = "" + templateItem.getJsonId();
            // Computed before the flags are changed below, so the event reports the template's
            // state before the purchase.
            String isProParam = "" + (templateItem.getIsFree() == 0 ? 1 : 0);
            String comeFrom = "";
            int templateTypeVal;
            if (templateItem.getCoverImg() != null && !templateItem.getCoverImg().isEmpty()) {
                //For Planner Type
                templateTypeVal = 2;
            } else {
                //For Pages type
                templateTypeVal = 1;
            }
            if (templateTypeVal == 1) {
                //For Pages type
                comeFrom = "pro_page";
            } else {
                //For Planner Type
                comeFrom = "pro_planner";
            }
            bundle.putString("purchase_from ", "marketplace_tab");
            if (!comeFrom.isEmpty())
                bundle.putString("is_from", comeFrom);
            if (journalId != null && !journalId.isEmpty()) {
                bundle.putString("template_id", journalId);
            }
            if (templateItem.getTemplateName() != null && !templateItem.getTemplateName().isEmpty()) {
                bundle.putString("template_name", templateItem.getTemplateName());
            }
            if (templateItem.getCatalogName() != null && !templateItem.getCatalogName().isEmpty()) {
                bundle.putString("category_name", templateItem.getCatalogName());
            } else if (templateItem.getCategoryName() != null && !templateItem.getCategoryName().isEmpty()) {
                bundle.putString("category_name", templateItem.getCategoryName());
            }
            if (isProParam != null && !isProParam.isEmpty()) bundle.putString("is_pro", isProParam);

            if (templateTypeVal == 1) {
                bundle.putString("template_type", "Pages");
            } else {
                //For Planner Type
                bundle.putString("template_type", "Planner");
            }

            // The total design count from preferences is logged as a string next to the product
            // id.
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            bundle.putString("purchase_product_id", templateItem.getPurchaseId());
            // The event name takes the suffix from comeFrom, so a planner template logs
            // "purchase_success_from_pro_planner"; the same bundle is then logged again under the
            // shared event "m_p_s_f_common".
            String eventName = "purchase_success_from_".concat(comeFrom);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, eventName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "m_p_s_f_common");

            // The raw purchase is handed to three more loggers.
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchase);

            Analytics2.getDefaultInstance().logIapEvent(purchase);
        }

        // Only purchases with a product id and at least one order id are processed further.
        if (purchase.getProductId() != null && !purchase.getProductId().isEmpty()) {
            purchase.getOrderIds();
            if (!purchase.getOrderIds().isEmpty()) {
                ArrayList<String> orderIdArrayList = purchase.getOrderIds();
                // Each order id is compared with ApiConstants.marketplaceOrderIds, and unmatched
                // ids are skipped. If that list is null or empty, nothing is marked. Every
                // matching order id repeats the marking and the UI refresh.
                for (int pos = 0; pos < orderIdArrayList.size(); pos++) {
                    if (ApiConstants.marketplaceOrderIds != null && !ApiConstants.marketplaceOrderIds.isEmpty()) {
                        boolean status = false;
                        for (String marketplaceOrderId : ApiConstants.marketplaceOrderIds) {
                            if (orderIdArrayList.get(pos) != null && orderIdArrayList.get(pos).equals(marketplaceOrderId)) {
                                status = true;
                                break;
                            }
                        }
                        if (!status) continue;

                        if (templateItem != null) {
                            // mark the template as purchased and pending sync
                            AppPreferences.getInstance().savePurchasedMarketplaceTemplate(templateItem.getJsonId(), SyncStatus.PENDING_SYNC);

                            // start syncing pending items
                            if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                                // Pending items are uploaded right away only for signed-in PRO
                                // users; otherwise the template stays saved as PENDING_SYNC.
                                PendingSyncUploader.syncPendingItems(this, false, new SyncCompletionCallback());
                            }

                            // With the purchased flag at 1, updateActionButtons takes the
                            // purchased branch, and later is_pro values become "0" because the
                            // free flag is now 1.
                            templateItem.setIsPurchased(purchasedFlag);
                            templateItem.setIsFree(purchasedFlag);
                            // Clears the pending single-template id recorded when the purchase
                            // flow started.
                            AppPreferences.getInstance().setPurchasedSingleTemplateId(0);
                        }
                        updateActionButtons();
                        // Passing true hides the price side of the bottom bar now that the
                        // template is owned.
                        updateBottomBar(true);

                        //show scroll animation
                        if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this) && !isNavigating) {
                            // The auto-scroll preview restarts 1000 ms after a confirmed purchase,
                            // just as it does in onCreate.
                            autoScrollHandler.removeCallbacks(autoScrollTask);
                            autoScrollHandler.postDelayed(autoScrollTask, 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param checkFromScroll true to always show the purchased bottom bar layout
     */
    public final void updateBottomBar(boolean checkFromScroll) {
        // With false and a template that is not PRO-only and not purchased, the bar follows
        // whether the price block is on screen. With false and any other template, nothing
        // changes. With true and a price block present, the bar is always set to its purchased
        // layout.
        if (!checkFromScroll) {
            if (templateItem != null && templateItem.getIsForProUser() == 0 && templateItem.getIsPurchased() == 0) {
                // getLocalVisibleRect returns true while any part of the price block is visible;
                // the shared visibleRect avoids creating a Rect on each scroll event.
                if (priceDetailsLayout != null && priceDetailsLayout.getLocalVisibleRect(visibleRect)) {
                    // price details are visible on screen
                    if (bottomRightLayout != null) {
                        if (bottomRightLayout.getVisibility() != View.VISIBLE) {
                            bottomRightLayout.setVisibility(View.VISIBLE);
                        }
                        ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) bottomRightLayout.getLayoutParams();
                        if (btnParams != null && btnParams.topMargin != 0) {
                            btnParams.topMargin = 0;
                            bottomRightLayout.setLayoutParams(btnParams);
                        }
                    }

                    // While the in-page price is visible, the bottom price column is hidden and
                    // the bar's background becomes transparent, so the price isn't shown twice.
                    if (bottomLeftLayout != null && bottomLeftLayout.getVisibility() != View.GONE)
                        bottomLeftLayout.setVisibility(View.GONE);
                    if (bottomLayout != null) bottomLayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // price details are scrolled out of view
                    if (bottomRightLayout != null) {
                        if (bottomRightLayout.getVisibility() != View.VISIBLE)
                            bottomRightLayout.setVisibility(View.VISIBLE);

                        // Set margin top of the action button
                        ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) bottomRightLayout.getLayoutParams();
                        if (btnParams != null) {
                            // 15 dp is converted to pixels with the screen density; at density 2.0
                            // this is 30 px. Layout params are set only when the margin differs,
                            // so repeated scroll events don't request a relayout.
                            int marginTopPx = (int) (15 * getResources().getDisplayMetrics().density);
                            if (btnParams.topMargin != marginTopPx) {
                                btnParams.topMargin = marginTopPx;
                                bottomRightLayout.setLayoutParams(btnParams);
                            }
                        }
                    }

                    // Once the price block scrolls away, the bottom price column and the white
                    // background appear so that the price stays visible.
                    if (bottomLeftLayout != null && bottomLeftLayout.getVisibility() != View.VISIBLE)
                        bottomLeftLayout.setVisibility(View.VISIBLE);
                    if (bottomLayout != null) {
                        if (bottomLayout.getVisibility() != View.VISIBLE)
                            bottomLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setBackgroundColor(Color.WHITE);
                    }
                }
                return;
            }
        }
        // This is also the path taken after a successful purchase: the button is kept, the price
        // column is hidden and the background is transparent.
        if (checkFromScroll && priceDetailsLayout != null) {
            // hide the bottom price part
            if (bottomRightLayout != null) {
                if (bottomRightLayout.getVisibility() != View.VISIBLE)
                    bottomRightLayout.setVisibility(View.VISIBLE);

                ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) bottomRightLayout.getLayoutParams();
                if (btnParams != null && btnParams.topMargin != 0) {
                    btnParams.topMargin = 0;
                    bottomRightLayout.setLayoutParams(btnParams);
                }
            }
            if (bottomLeftLayout != null && bottomLeftLayout.getVisibility() != View.GONE)
                bottomLeftLayout.setVisibility(View.GONE);
            if (bottomLayout != null) bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final void updateSeeMoreButton() {
        if (overviewAdapter != null && seeMoreButton != null) {
            // The full list decides visibility, so a template with one feature never shows the
            // toggle. The label and the arrow rotation follow the adapter's enabled flag.
            if (((ArrayList<?>) overviewAdapter.activity).size() > 1) {
                seeMoreButton.setVisibility(View.VISIBLE);
                if (seeMoreText != null) {
                    seeMoreText.setText(overviewAdapter.enabled ? "See Less" : "See More");
                }
                if (seeMoreIcon != null) {
                    seeMoreIcon.setRotation(overviewAdapter.enabled ? 180f : 0f);
                }
            } else {
                seeMoreButton.setVisibility(View.GONE);
            }
        }
    }

    public final void updateActionButtons() {
        // Called from onCreate, onResume and onPurchaseSuccess; without a template, nothing is
        // changed.
        if (templateItem == null) {
            return;
        }

        // Three states are checked in order: PRO-only template, then purchased template, then
        // unpurchased template. A PRO-only template takes the first branch even if it is also
        // purchased.
        if (templateItem.getIsForProUser() == 1) {
            //for pro template
            if (upgradeNowLayout != null) upgradeNowLayout.setVisibility(View.GONE);
            if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);

            // The same button reads "Use This Planner" for PRO users and "Upgrade to PRO" for
            // everyone else; the click handler makes the same split.
            if (AppPreferences.getInstance().isBillingSupported()) {
                if (actionButtonText != null) actionButtonText.setText("Use This Planner");
            } else {
                if (actionButtonText != null) actionButtonText.setText("Upgrade to PRO");
            }

            if (priceText != null) priceText.setText("Included with PRO");
            if (priceDetailsLayout != null) priceDetailsLayout.setVisibility(View.VISIBLE);
            if (offerTitleText != null) offerTitleText.setVisibility(View.GONE);
            if (originalPriceText != null) originalPriceText.setVisibility(View.GONE);
            if (discountText != null) discountText.setVisibility(View.GONE);
            if (purchasedLayout != null) purchasedLayout.setVisibility(View.GONE);
        } else if (templateItem.getIsPurchased() == 1) {
            //for purchase template
            if (!AppPreferences.getInstance().isBillingSupported()) {
                if (networkMonitor == null) {
                    networkMonitor = new FilePicker(this);
                }

                if (AppUtils2.shouldShowPrompt(networkMonitor)) {
                    if (upgradeNowLayout != null) upgradeNowLayout.setVisibility(View.VISIBLE);
                    if (useTemplateButton != null) useTemplateButton.setVisibility(View.GONE);
                } else {
                    if (upgradeNowLayout != null) upgradeNowLayout.setVisibility(View.GONE);
                    if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (upgradeNowLayout != null) upgradeNowLayout.setVisibility(View.GONE);
                if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);
            }


            if (pageLayout != null) {
                if (AppUtils2.isTablet(PW_MarketplaceViewActivity.this) && AppUtils2.isLandscape(PW_MarketplaceViewActivity.this)) {
                    // Posted again because switching between the banner and the button changes the
                    // page layout on tablets in landscape.
                    pageLayout.post(new MarketplaceTask(this, 3));
                }
            }

            if (actionButtonText != null) actionButtonText.setText("Use This Planner");
            if (priceDetailsLayout != null) priceDetailsLayout.setVisibility(View.GONE);
            if (offerTitleText != null) offerTitleText.setVisibility(View.GONE);
            if (purchasedLayout != null) purchasedLayout.setVisibility(View.VISIBLE);
        } else {
            //for unpurchase template
            if (upgradeNowLayout != null) upgradeNowLayout.setVisibility(View.GONE);
            if (useTemplateButton != null) useTemplateButton.setVisibility(View.VISIBLE);

            if (actionButtonText != null) actionButtonText.setText("Get Now");
            if (priceDetailsLayout != null) priceDetailsLayout.setVisibility(View.VISIBLE);
            // The offer line appears only when a duration is set; for example, a discount of 20
            // and a duration of "3 days" read "20% off for next 3 days".
            if (templateItem.getOfferLimitedDuration() != null && !templateItem.getOfferLimitedDuration().isEmpty()) {
                if (offerTitleText != null) {
                    offerTitleText.setVisibility(View.VISIBLE);
                    offerTitleText.setText(templateItem.getOfferDiscount() + "% off for next " + templateItem.getOfferLimitedDuration());
                }
            } else {
                if (offerTitleText != null) offerTitleText.setVisibility(View.GONE);
            }
            if (purchasedLayout != null) purchasedLayout.setVisibility(View.GONE);

            if (originalPriceText != null) originalPriceText.setVisibility(View.VISIBLE);
            if (discountText != null) {
                discountText.setVisibility(View.VISIBLE);
                // Shows the discount in brackets, for example "(20% off)".
                discountText.setText("(" + templateItem.getOfferDiscount() + "% off)");
            }

            // show the price only when product details are available
            if (templateItem.getPurchaseId() != null && !templateItem.getPurchaseId().isEmpty()) {
                // Price details are looked up by purchase id. If none are available yet, the
                // method returns, leaving the price texts as they were while the original price
                // and discount views have already been made visible.
                ProductDetails.OneTimePurchaseOfferDetails info = DateFormatter.getOneTimeOfferProductDetails(templateItem.getPurchaseId(), "MARKETPLACE_SCREEN", "onBindViewHolder() \n", this);
                if (info == null) {
                    return;
                }
                String prefix = info.getFormattedPrice();

                if (priceText != null) {
                    // The top price and the bottom bar price use the same formatted string built
                    // from the store's formatted price.
                    priceText.setText(Logger2.formatPrice(getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY), prefix));
                }

                if (bottomPriceText != null) {
                    bottomPriceText.setText(Logger2.formatPrice(getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY), prefix));
                }

                if (originalPriceText != null) {
                    // The price amount is in millionths of the currency unit, so 4,990,000 gives 4.99.
                    // The original price undoes the offer discount and rounds to a whole number:
                    // at 20% off, a price of 8.0 becomes 100 / 80 × 8.0 = 10.
                    float discountedPrice = info.getPriceAmountMicros() / 1000000f;
                    // price before the offer discount
                    int basePrice = Math.round((100f / (100 - templateItem.getOfferDiscount())) * discountedPrice);

                    // The currency symbol is taken from the formatted price string and joined to
                    // the whole-number original price.
                    originalPriceText.setText(Logger2.getCurrencySymbol(prefix) + basePrice);
                }
            }
        }
    }

    /**
     * This screen takes no action for this PurchaseListener callback.
     */
    @Override
    public final void loadPages(List list, SyncTrigger params) {

    }

    @Override
    public final void queryPages(List productDetailsList, SyncTrigger params) {
        // Product details may arrive off the main thread, so they are handed to the UI thread
        // through an AppTaskRunnable with selector 11, and only while the activity is alive.
        if (AppUtils2.isContextAlive(PW_MarketplaceViewActivity.this)) {
            runOnUiThread(new AppTaskRunnable(this, productDetailsList, params, 11));
        }
    }

    /**
     * Left empty on purpose; this screen takes no action for this callback.
     */
    @Override
    public final void loadPageAt(int i, String msg, int responseCode, SyncTrigger requestParams) {

    }

    @Override
    public final void renamePage(String msg, SyncTrigger requestParams) {
    }

    @Override
    public final void removePage(String str) {
    }


    @Override
    public final void deletePage(String s) {
    }

    @Override
    public final void loadAllPages(SyncTrigger requestParams) {
    }

    @Override
    public final void finish() {
        // The first call goes through finishWithResult so that RESULT_OK is set; the nested
        // finish() from there sees isClosing already set and goes straight to super.finish().
        if (!isClosing) {
            isClosing = true;
            finishWithResult();
            isNavigating = false;
        }
        super.finish();
    }

    @Override
    public final void finishAfterTransition() {
        // Applies the same one-time close logic as finish(), so a transition-based exit also
        // returns RESULT_OK.
        if (!isClosing) {
            isClosing = true;
            finishWithResult();
            isNavigating = false;
        }
        super.finishAfterTransition();
    }

    @Override
    public void onDestroy() {
        // Clear the static hook only if it still points at this instance's callback.
        if (libraryCallback != null && SyncYourLibraryFragment.sharedHandlerB == libraryCallback) {
            // A newer instance may already have installed its own callback, and clearing it
            // unconditionally would remove that one.
            SyncYourLibraryFragment.sharedHandlerB = null;
        }
        libraryCallback = null;
        super.onDestroy();
    }
}
