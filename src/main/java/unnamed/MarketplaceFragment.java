/*
 * Shows a marketplace of planner templates in two tabs: "explore", which lists every template, and
 * "owned", which lists only the usable ones. Template data comes from a remote config JSON string,
 * or from a background task when that string is missing or cannot be parsed. refreshLists rebuilds
 * the two shared item lists from that data and the stored purchases, then tells both adapters to
 * redraw. A tap on a template is gated by the busy flag and leads to one of three things: a
 * one-time in-app purchase, the template view screen, or the paywall. onPurchaseSuccess matches
 * the purchased product ids against ApiConstants.pendingProductIds, records the template as owned,
 * and reloads the lists.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_MarketplaceViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens for clicks on the two tab cards and the explore-now card, and receives billing callbacks
 * through PurchaseListener once BillingManager.initialize has registered it.
 */
public class MarketplaceFragment extends BaseBottomSheetFragment implements View.OnClickListener, PurchaseListener {
    /**
     * Main-looper handler that runs delayedTask; onDestroy and onDetach set it to null so that
     * later taps schedule nothing.
     */
    public Handler handler;
    public DelayedRunnable delayedTask;
    // Blocks repeated template taps until the delayed task resets it
    public boolean busy;

    public View rootView;
    public CardView exploreCard, ownedCard, exploreNowCard;
    public TextView exploreText, ownedText;

    public Activity activity;
    /**
     * Stays null until the remote config JSON has been parsed; refreshLists keeps the current list
     * contents while this is null or holds no templates.
     */
    public MarketplaceResponse marketplaceData = null;
    /**
     * The same list instance is passed to exploreAdapter; refreshLists clears and refills it in
     * place and then calls notifyChanged, so it must never be reassigned.
     */
    public final ArrayList<PlannerTemplate> allItems = new ArrayList<>();
    public final ArrayList<PlannerTemplate> ownedItems = new ArrayList<>();
    public CardListAdapter exploreAdapter = null, ownedAdapter = null;

    /**
     * Billing support state as of the last load, compared in onResume and onActivityResult to
     * detect a change made on another screen.
     */
    public boolean lastProState = false;
    /**
     * Starts true, so the first onResume redraws the explore list once unless a billing change
     * forces a full reload instead.
     */
    public boolean pendingRefresh = true;
    /**
     * -1 until the view exists, 1 for the explore tab, 2 for the owned tab; refreshLists only
     * updates the owned tab's empty view when this is 2.
     */
    public int selectedTab = -1;

    public SwipeRefreshLayout exploreRefresh, ownedRefresh;
    public RecyclerView exploreList, ownedList;
    public RelativeLayout emptyOwnedView;

    /**
     * Keeps the host activity, which every later liveness check, adapter, intent and billing call
     * uses.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Creates the handler and the delayed task here, before any view exists, so a tap can always
     * schedule the reset of busy.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        delayedTask = new DelayedRunnable(this, 15);
    }

    /**
     * Inflates the layout and caches the views; every later use checks them for null, because the
     * ids may be missing from a layout variant.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pw_fragment_home_marketplace, container, false);

        RecyclerView listAllExplore = rootView.findViewById(R.id.listAllExplore);
        // Only the explore list is given the anchorView; the owned list is configured without one.
        ContinuationUtils.configureList(listAllExplore, null, rootView.findViewById(R.id.anchorView));
        RecyclerView listAllYourOwned = rootView.findViewById(R.id.listAllYourOwned);
        ContinuationUtils.configureList(listAllYourOwned, null, null);

        exploreCard = rootView.findViewById(R.id.layExplore);
        ownedCard = rootView.findViewById(R.id.layYourOwned);
        exploreNowCard = rootView.findViewById(R.id.exploreNow);
        exploreText = rootView.findViewById(R.id.txtExplore);
        ownedText = rootView.findViewById(R.id.txtYourOwned);
        exploreRefresh = rootView.findViewById(R.id.srlExplore);
        ownedRefresh = rootView.findViewById(R.id.srlYourOwned);
        exploreList = rootView.findViewById(R.id.listAllExplore);
        ownedList = rootView.findViewById(R.id.listAllYourOwned);
        emptyOwnedView = rootView.findViewById(R.id.emptyViewYourOwned);
        return rootView;
    }

    /**
     * Runs all setup in a fixed order: tab listeners, the two grids and adapters, loading the
     * marketplace data, registering with billing, pull-to-refresh, and finally the shared library
     * callback.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on the explore tab, which matches the layout's initial visibility, so onClick
        // does not need to run first.
        selectedTab = 1;
        // Recorded before any data loads, so that onResume only reloads when billing support
        // changes after this point.
        lastProState = AppPreferences.getInstance().isBillingSupported();
        if (exploreCard != null) {
            exploreCard.setOnClickListener(this);
        }
        if (ownedCard != null) {
            ownedCard.setOnClickListener(this);
        }
        if (exploreNowCard != null) {
            exploreNowCard.setOnClickListener(this);
        }

        // The span count is 3 on a landscape tablet, 2 on a portrait tablet and 1 on a phone, the
        // same values onConfigurationChanged applies later.
        if (ContextUtils.isActivityAlive(activity) && exploreList != null) {
            if (ContextUtils.isTablet(activity)) {
                if (ContextUtils.isLandscape(activity)) {
                    // tablet landscape
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, 1, false);
                    exploreList.setLayoutManager(layoutManager);
                } else {
                    // tablet portrait
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, 1, false);
                    exploreList.setLayoutManager(layoutManager);
                }
            } else {
                // phone
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, 1, false);
                exploreList.setLayoutManager(layoutManager);
            }
            // The last argument is true for the explore adapter and false for the owned one; each
            // adapter gets its own BitmapPool of size 10.
            exploreAdapter = new CardListAdapter(activity, new BitmapPool(activity.getApplicationContext(),
                    10), (ArrayList) allItems, true);
            exploreList.setAdapter(exploreAdapter);
            // Listener code 0 marks taps from the explore list; the owned list uses code 1.
            exploreAdapter.actionListener = new MarketplaceTapListener(this, 0);
            // A card's long press (LongClickListener kind 1) hands the card and its template to
            // the adapter's extra: the template's View / Get Now popup.
            exploreAdapter.extra = (com.google.android.gms.common.util.BiConsumer<View, PlannerTemplate>) (card, item) -> showTemplatePopup(this, card, item);
        }

        if (ContextUtils.isActivityAlive(activity) && ownedList != null) {
            if (ContextUtils.isTablet(activity)) {
                if (ContextUtils.isLandscape(activity)) {
                    // tablet landscape
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, 1, false);
                    ownedList.setLayoutManager(layoutManager);
                } else {
                    // tablet portrait
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, 1, false);
                    ownedList.setLayoutManager(layoutManager);
                }
            } else {
                // phone
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, 1, false);
                ownedList.setLayoutManager(layoutManager);
            }
            ownedAdapter = new CardListAdapter(activity, new BitmapPool(activity.getApplicationContext(),
                    10), (ArrayList) ownedItems, false);
            ownedList.setAdapter(ownedAdapter);
            ownedAdapter.actionListener = new MarketplaceTapListener(this, 1);
            ownedAdapter.extra = (com.google.android.gms.common.util.BiConsumer<View, PlannerTemplate>) (card, item) -> showTemplatePopup(this, card, item);
        }

        // When the config string is present, it is parsed on the main thread; otherwise the data
        // is loaded by AppTaskRunnable on a one-off background thread.
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            Activity currentActivity = activity;
            try {
                PlannerHost host = PlannerHost.getInstance();
                CallbackRouter configSource = (CallbackRouter) host.target;
                String configJson;
                if (configSource != null) {
                    configSource.getString("android_planwiz_marketplace_config_v3");
                    // An empty config string is treated the same as a missing config source, so
                    // both take the background path.
                    if (!((CallbackRouter) host.target).getString("android_planwiz_marketplace_config_v3").isEmpty()) {
                        configJson = ((CallbackRouter) host.target).getString("android_planwiz_marketplace_config_v3");
                    } else {
                        configJson = null;
                    }
                } else {
                    configJson = null;
                }
                // For example, "{...}" with templates A (purchaseId "x") and B (purchaseId "x")
                // gives pendingProductIds ["x"], a purchase refresh, and then a full
                // loadData.
                if (configJson != null && !configJson.isEmpty()) {
                    marketplaceData = (MarketplaceResponse) GsonProvider.getGson().fromJson(configJson,
                            new TypeHolder<>(MarketplaceResponse.class));
                    // Must be set before any purchase completes, because onPurchaseSuccess only
                    // records a template whose product id appears in this list.
                    ApiConstants.pendingProductIds = collectPurchaseIds(marketplaceData);
                    // The billing client asks the store for the same ids and acknowledges their
                    // purchases: BillingManager reads them as AppConstants.extraInAppSkus.
                    AppConstants.extraInAppSkus = ApiConstants.pendingProductIds;
                    // The detail screen matches a completed purchase against the same list.
                    ApiConstants.marketplaceOrderIds = ApiConstants.pendingProductIds;
                    BillingManager.getInstance().refreshPurchases();
                    loadData();
                } else {
                    // No remote config: load the marketplace data in the background
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new AppTaskRunnable(2, this, currentActivity));
                    // shutdown lets the queued task finish and then releases the executor's single
                    // thread; no further tasks can be submitted to it.
                    executorService.shutdown();
                }
            } catch (Throwable e) {
                e.getMessage();
                e.printStackTrace();
                try {
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new AppTaskRunnable(2, this, currentActivity));
                    executorService.shutdown();
                } catch (Exception e1) {
                    e1.getMessage();
                    e1.printStackTrace();
                }
            }
        }

        // Registers this fragment for billing callbacks and starts an automatic sync; it runs
        // after the data load has been started, whichever path that took.
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            BillingManager.getInstance().initialize(this, activity, true);
            // A first-time initialize clears the listener (resetState); the paywalls set it again
            // on resume, this sheet here, so the store's answers (loadPages, queryPages) reach it.
            BillingManager.getInstance().callback = this;
            BillingManager.getInstance().sync(false, SyncTrigger.AUTO_SYNC);
        }

        // Both pull-to-refresh gestures run the same full reload, so refreshing either tab
        // rebuilds both lists.
        if (exploreRefresh != null) {
            exploreRefresh.setOnRefreshListener(() -> loadData());
        }
        if (ownedRefresh != null) {
            ownedRefresh.setOnRefreshListener(() -> loadData());
        }

        // A static field, so it keeps a reference to this fragment's action until another instance
        // replaces it.
        SyncYourLibraryFragment.sharedCallbackA = new FragmentAction(this, 0);
    }

    /**
     * A billing change takes priority: it reloads everything and clears pendingRefresh, so the
     * cheaper redraw below is skipped on that resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // For example, if a user buys PRO on the paywall, the state goes from false to true, so
        // pro templates now join the owned list through loadData.
        if (lastProState != AppPreferences.getInstance().isBillingSupported()) {
            lastProState = AppPreferences.getInstance().isBillingSupported();
            pendingRefresh = false;
            loadData();
            return;
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            if (exploreAdapter != null) {
                exploreAdapter.notifyChanged();
            }
        }
    }

    /**
     * Only tablets change column count (3 in landscape, 2 in portrait); phones stay at the single
     * column set in onViewCreated. The casts rely on onViewCreated having installed
     * GridLayoutManagers.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ContextUtils.isTablet(activity)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (exploreList != null && exploreList.getLayoutManager() != null) {
                    ((GridLayoutManager) exploreList.getLayoutManager()).setSpanCount(3);
                }
                if (exploreAdapter != null) {
                    exploreAdapter.notifyChanged();
                }
                if (ownedList != null && ownedList.getLayoutManager() != null) {
                    ((GridLayoutManager) ownedList.getLayoutManager()).setSpanCount(3);
                }
                if (ownedAdapter != null) {
                    ownedAdapter.notifyChanged();
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (exploreList != null && exploreList.getLayoutManager() != null) {
                    ((GridLayoutManager) exploreList.getLayoutManager()).setSpanCount(2);
                }
                if (exploreAdapter != null) {
                    exploreAdapter.notifyChanged();
                }
                if (ownedList != null && ownedList.getLayoutManager() != null) {
                    ((GridLayoutManager) ownedList.getLayoutManager()).setSpanCount(2);
                }
                if (ownedAdapter != null) {
                    ownedAdapter.notifyChanged();
                }
            }
        }
    }

    /**
     * Removes any pending reset and clears busy, so a tap made just before destruction cannot
     * leave taps locked; onDetach repeats this, and the second run is a no-op.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
        busy = false;
    }

    /**
     * Repeats the onDestroy cleanup in case detach happens without destroy having run that
     * cleanup.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
        busy = false;
    }

    /**
     * Turns on both refresh spinners; only refreshLists turns them off again.
     */
    public final void loadData() {
        if (exploreRefresh != null && !exploreRefresh.isRefreshing()) {
            exploreRefresh.setRefreshing(true);
        }
        if (ownedRefresh != null && !ownedRefresh.isRefreshing()) {
            ownedRefresh.setRefreshing(true);
        }
        // When the user is signed in and has billing support, pending items are uploaded first and
        // this method returns without rebuilding; SyncCompleteCallback then continues the refresh.
        if (AppPreferences.getInstance().isUserSignedIn()
                && AppPreferences.getInstance().isBillingSupported()) {
            PendingSyncUploader.syncPendingItems(activity, false, new SyncCompleteCallback(this));
            return;
        }
        // Without sign-in or billing support, the lists are rebuilt at once from the cached
        // marketplaceData.
        refreshLists();
    }

    /**
     * Returns each distinct, non-blank purchase id among the response's templates. A null response
     * or template list gives an empty list, never null.
     */
    public static ArrayList<String> collectPurchaseIds(MarketplaceResponse response) {
        JsonUtils.getGson().toJson(response);

        // The HashSet removes duplicates, so the order of the result is not tied to the order of
        // the templates.
        HashSet<String> productIdSet = new HashSet<>();

        if (response != null && response.getMarketplaceObjs() != null) {
            response.getMarketplaceObjs().size();

            for (PlannerTemplate t : (ArrayList<PlannerTemplate>) response.getMarketplaceObjs()) {
                String purchaseId = t.getPurchaseId();

                // Skip null values
                if (purchaseId == null) {
                    continue;
                }

                // Skip empty or blank strings
                if (purchaseId.trim().isEmpty()) {
                    continue;
                }

                // The id is stored untrimmed; trim is only used to reject blank values. For
                // example, ["a", "a", " ", null, "b"] gives a and b.
                productIdSet.add(purchaseId);
            }
        }

        // Copied into an ArrayList because ApiConstants.pendingProductIds and onPurchaseSuccess
        // work with ArrayList.
        ArrayList<String> result = new ArrayList<>(productIdSet);
        result.size();
        return result;
    }

    /**
     * Rebuilds allItems, then ownedItems from it, redraws both adapters, fixes the owned tab's
     * empty state, and stops the spinners. It mutates the templates inside marketplaceData
     * directly.
     */
    public final void refreshLists() {
        MarketplaceResponse response = marketplaceData;
        if (response != null && response.getMarketplaceObjs() != null) {
            // An empty or missing template list leaves allItems unchanged, but the adapters are
            // still notified and the spinners still stop.
            if (!response.getMarketplaceObjs().isEmpty()) {
                allItems.clear();

                // The keys of this map are the template json ids recorded as purchased, whatever
                // their SyncStatus, including PENDING_SYNC entries saved by onPurchaseSuccess.
                HashMap<Integer, SyncStatus> syncedPurchases = AppPreferences.getInstance().getPurchasedMarketplaceTemplates();
                ArrayList<Integer> purchasedTemplateIds = new ArrayList<>(syncedPurchases.keySet());
                purchasedTemplateIds.size();
                for (PlannerTemplate t : (ArrayList<PlannerTemplate>) response.getMarketplaceObjs()) {
                    // A purchased template is marked both purchased and free. For example, id 7 in
                    // the map gives isPurchased 1 and isFree 1, so a later tap reports is_pro 0.
                    if (purchasedTemplateIds.contains(t.getJsonId())) {
                        t.setIsPurchased(1);
                        t.setIsFree(1);
                    } else {
                        t.setIsPurchased(0);
                        t.setIsFree(0);
                    }
                    allItems.add(t);
                }
            }
        }
        if (exploreAdapter != null) {
            exploreAdapter.notifyChanged();
        }

        // ownedItems is only rebuilt when allItems has entries; otherwise it keeps its previous
        // contents.
        if (allItems != null) {
            if (!allItems.isEmpty()) {
                ownedItems.clear();
                for (PlannerTemplate t : allItems) {
                    // A pro template is owned only while billing is supported, whatever its
                    // purchase flag; a non-pro template is owned only when it is purchased.
                    if (t.getIsForProUser() == 1) {
                        // Only show pro items if billing support is true
                        if (AppPreferences.getInstance().isBillingSupported()) {
                            ownedItems.add(t);
                        }
                    } else if (t.getIsPurchased() == 1) {
                        ownedItems.add(t);
                    }
                }
            }
        }

        if (ownedAdapter != null) {
            ownedAdapter.notifyChanged();
        }

        // On the explore tab, the owned views are left hidden; onClick sets their visibility when
        // the user switches to the owned tab.
        if (selectedTab == 2) {
            if (ownedItems != null && !ownedItems.isEmpty()) {
                if (ownedRefresh != null) {
                    ownedRefresh.setVisibility(View.VISIBLE);
                }
                if (emptyOwnedView != null) {
                    emptyOwnedView.setVisibility(View.GONE);
                }
            } else {
                if (ownedRefresh != null) {
                    ownedRefresh.setVisibility(View.GONE);
                }
                if (emptyOwnedView != null) {
                    emptyOwnedView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Stops the spinners started by loadData, or by the pull-to-refresh gesture itself.
        if (exploreRefresh != null && exploreRefresh.isRefreshing()) {
            exploreRefresh.setRefreshing(false);
        }
        if (ownedRefresh != null && ownedRefresh.isRefreshing()) {
            ownedRefresh.setRefreshing(false);
        }
    }

    /**
     * The unpurchased template whose purchase is in progress; onPurchaseSuccess reads it and
     * clears it on a matched purchase, and the next unpurchased tap overwrites it.
     */
    public PlannerTemplate pendingTemplate = null;
    public PopupWindow popupWindow;

    /**
     * Handles a template tap by logging an analytics event, then buying, opening or paywalling the
     * template depending on its pro flag, its purchase flag and billing support.
     */
    public static void onTemplateTap(MarketplaceFragment marketplaceFragment, PlannerTemplate item) {
        if (!marketplaceFragment.busy) {
            marketplaceFragment.busy = true;
            // busy stays true for 500 ms, so that a double tap launches only one purchase or
            // screen; delayedTask resets it.
            if (marketplaceFragment.handler != null && marketplaceFragment.delayedTask != null)
                marketplaceFragment.handler.postDelayed(marketplaceFragment.delayedTask, 500);

            final int CONST_PAGES = 1;
            final int CONST_PLANNER = 2;
            // A template with a non-empty cover image counts as a planner (2); otherwise it counts
            // as pages (1). The analytics keys use the names "Planner" and "Pages".
            int screenId = CONST_PAGES;
            if (item.getCoverImg() != null) {
                if (!item.getCoverImg().isEmpty()) {
                    screenId = CONST_PLANNER;
                }
            }

            String planner = "Planner", page = "Pages";

            Bundle bundle = new Bundle();
            String screenType = (screenId == CONST_PAGES ? page : planner);
            bundle.putString("template_type", screenType);
            bundle.putString("is_from", "marketplace_tab");
            if (item.getJsonId() != null)
                bundle.putString("template_id", "" + item.getJsonId());
            if (item.getTemplateName() != null && !item.getTemplateName().isEmpty())
                bundle.putString("template_name", item.getTemplateName());
            if (item.getIsFree() != null)
                BundleUtils2.putIntValue(new StringBuilder(""), item.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
            if (item.getCatalogName() != null && !item.getCatalogName().isEmpty())
                bundle.putString("category_name", item.getCatalogName());
            else if (item.getCategoryName() != null && !item.getCategoryName().isEmpty())
                bundle.putString("category_name", item.getCategoryName());

            // is_marketplace_pro is "1" for an unpurchased non-pro template, "0" for a pro
            // template without billing support, and absent otherwise.
            if (item.getIsForProUser() == 0) //product
            {
                if (item.getIsPurchased() == 0) {
                    bundle.putString("is_marketplace_pro", "1");
                }
            } else {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    bundle.putString("is_marketplace_pro", "0");
                }
            }

            Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");

            if (item.getIsForProUser() == 0) //product
            {
                if (item.getIsPurchased() == 0) {
                    // Stored on the fragment and in preferences before the purchase starts,
                    // because the result arrives later through onPurchaseSuccess.
                    marketplaceFragment.pendingTemplate = item;
                    AppPreferences.getInstance().setPurchasedSingleTemplateId(marketplaceFragment.pendingTemplate.getJsonId());

                    // Registers this fragment as the billing listener again, since another screen
                    // may have taken its place.
                    if (ContextUtils.isActivityAlive(marketplaceFragment.activity) && marketplaceFragment.isAdded()) {
                        BillingManager.getInstance().expandBottomSheet(marketplaceFragment, marketplaceFragment.activity, true);
                    }

                    if (marketplaceFragment.pendingTemplate != null && marketplaceFragment.pendingTemplate.getPurchaseId() != null && !marketplaceFragment.pendingTemplate.getPurchaseId().isEmpty()) {

                        if (BillingManager.getInstance().productDetailsMap != null) {
                            BillingManager.getInstance().productDetailsMap.isEmpty();
                        }

                        PurchaseInfo purchaseInfo = null;
                        String purchaseToken = "";
                        // The token comes from the stored purchase detail JSON when billing is
                        // supported and Gson is available; if parsing fails or no token is
                        // present, an empty string is sent.
                        if (AppPreferences.getInstance().isBillingSupported() &&
                                AppPreferences.getInstance().getPurchasedDetail() != null &&
                                !GsonProvider.isPurchasedDetailEmpty()) {

                            try {
                                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(
                                        AppPreferences.getInstance().getPurchasedDetail(),
                                        new TypeHolder<>(PurchaseInfo.class));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                purchaseInfo = null;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                purchaseInfo = null;
                            }

                            if (purchaseInfo != null) {
                                if (purchaseInfo.getPurchaseToken() != null && !purchaseInfo.getPurchaseToken().isEmpty()) {
                                    purchaseToken = purchaseInfo.getPurchaseToken();
                                }
                            }
                        }

                        // Starts a one-time in-app purchase for the template's product id. A
                        // template without a purchase id skips the purchase, but it stays as
                        // pendingTemplate.
                        BillingManager.getInstance().purchaseProduct(marketplaceFragment.activity,
                                "inapp",
                                marketplaceFragment.pendingTemplate.getPurchaseId(),
                                purchaseToken,
                                SyncTrigger.PURCHASE_IN_APP,
                                PlanType.ONE_TIME,
                                "MARKETPLACE_SCREEN"
                        );
                    }


                } else {
                    // An already purchased non-pro template opens the view screen with request
                    // code 111, which onActivityResult handles.
                    if (ContextUtils.isContextAlive(marketplaceFragment.activity) && marketplaceFragment.isAdded()) {
                        Intent intent = new Intent(marketplaceFragment.activity, PW_MarketplaceViewActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("marketplace_list_obj", item);
                        intent.putExtra("bundle", b);
                        marketplaceFragment.startActivityForResult(intent, 111);
                    }
                }
            } else {
                // Pro templates open straight away when billing is supported; otherwise the
                // paywall is shown with the same analytics fields plus come_from.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    if (ContextUtils.isContextAlive(marketplaceFragment.activity) && marketplaceFragment.isAdded()) {
                        Intent intent = new Intent(marketplaceFragment.activity, PW_MarketplaceViewActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("marketplace_list_obj", item);
                        intent.putExtra("bundle", b);
                        marketplaceFragment.startActivityForResult(intent, 111);
                    }
                } else {
                    Bundle b = new Bundle();
                    String templateType;
                    String eventName;
                    if (screenId == CONST_PAGES) {
                        templateType = page;
                        eventName = "pro_page";
                    } else {
                        templateType = planner;
                        eventName = "pro_planner";
                    }
                    b.putString("template_type", templateType);
                    b.putString("is_from", "marketplace_tab");
                    if (item.getJsonId() != null)
                        b.putString("template_id", "" + item.getJsonId());
                    if (item.getTemplateName() != null && !item.getTemplateName().isEmpty())
                        b.putString("template_name", item.getTemplateName());
                    if (item.getIsFree() != null)
                        BundleUtils2.putIntValue(new StringBuilder(""), item.getIsFree() == 0 ? 1 : 0, b, "is_pro");
                    if (item.getCatalogName() != null && !item.getCatalogName().isEmpty())
                        b.putString("category_name", item.getCatalogName());
                    else if (item.getCategoryName() != null && !item.getCategoryName().isEmpty())
                        b.putString("category_name", item.getCategoryName());

                    if (!eventName.isEmpty()) {
                        b.putString("come_from", eventName);
                    }

                    b.putBoolean("is_come_from_marketplace", true);
                    // The cast requires the host activity to be a FragmentActivity.
                    ProManager.getInstance().openProScreen((FragmentActivity) marketplaceFragment.activity, b);
                }
            }
        }
    }

    /**
     * Billing may call back off the main thread, so the update runs on the UI thread, and only
     * while the fragment is still attached.
     */
    @Override
    public final void queryPages(List purchases, SyncTrigger requestParams) {
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new AppTaskRunnable(this, purchases, requestParams, 3));
        }
    }

    /**
     * Errors, failures and cancellations are ignored here; a failed purchase
     * leaves pendingTemplate set until the next unpurchased tap replaces it.
     */
    @Override
    public final void renamePage(String message, SyncTrigger requestParams) {
    }

    @Override
    public final void loadPageAt(int code, String message, int status, SyncTrigger requestParams) {
    }

    @Override
    public final void removePage(String message) {
    }

    /**
     * The store's product details arrive after the lists have bound; the cards then rebind so
     * their prices (CardListAdapter reads them through Logger2.getProductPrice) show.
     */
    @Override
    public final void loadPages(List list, SyncTrigger requestParams) {
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(() -> {
                if (exploreAdapter != null) {
                    exploreAdapter.notifyChanged();
                }
            });
        }
    }

    @Override
    public final void loadAllPages(SyncTrigger requestParams) {

    }

    /**
     * After the view screen returns with OK, the lists are rebuilt from cached data. If billing
     * support changed meanwhile, this is skipped because onResume will do a full loadData.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (lastProState == AppPreferences.getInstance().isBillingSupported()) {
                    refreshLists();
                }
            }
        }
    }

    /**
     * Shows a focusable popup beside the tapped card with two actions, and sets the action label
     * from the same pro, billing and purchase rules as onTemplateTap.
     */
    public static void showTemplatePopup(MarketplaceFragment marketplaceFragment, View anchorView, PlannerTemplate item) {
        if (!ContextUtils.isActivityAlive(marketplaceFragment.activity)) return;

        LayoutInflater inflater = (LayoutInflater) marketplaceFragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pw_popup_marketplace, null);

        CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
        cardView.setCardElevation(5);

        RelativeLayout layView = popupView.findViewById(R.id.layView);
        RelativeLayout layGetNow = popupView.findViewById(R.id.layGetNow);
        TextView installAppText = popupView.findViewById(R.id.txtGetNow);

        // The popup is stored on the fragment so that other code can reach the open window.
        marketplaceFragment.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        marketplaceFragment.popupWindow.setElevation(20f);

        // Get anchor view position
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();

        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupView.getMeasuredWidth();

        int popupHeight = popupView.getMeasuredHeight();

        // Center the popup vertically on the anchor, a quarter of its width in
        int popupX = location[0] + anchorWidth / 4;
        int popupY = location[1] + anchorHeight / 2 - popupHeight / 2;

        // For example, an anchor at (100, 400) sized 200 by 300, with a popup height of 120, gives
        // x = 150 and y = 400 + 150 - 60 = 490.
        marketplaceFragment.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);

        // The label reads "Use" for a pro template with billing support or a purchased template,
        // "Upgrade to PRO" for a pro template without billing support, and "Get Now" otherwise.
        if (item.getIsForProUser() == 1) {
            if (AppPreferences.getInstance().isBillingSupported()) {
                if (installAppText != null) {
                    installAppText.setText("Use");
                }
            } else {
                if (installAppText != null) {
                    installAppText.setText("Upgrade to PRO");
                }
            }
        } else {
            if (item.getIsPurchased() == 1) {
                if (installAppText != null) {
                    installAppText.setText("Use");
                }
            } else {
                if (installAppText != null) {
                    installAppText.setText("Get Now");
                }
            }
        }

        // Action 0 belongs to the view area and action 1 to the get-now area; both receive the
        // same template.
        layView.setOnClickListener(new PopupClickListener(marketplaceFragment, item, 0));
        layGetNow.setOnClickListener(new PopupClickListener(marketplaceFragment, item, 1));

    }

    /**
     * Switches tabs by restyling the two tab cards and toggling which list is visible; neither tab
     * reloads any data.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();

        // The explore-now card, shown in the empty owned view, switches to the explore tab in the
        // same way as the explore tab card.
        if (id == R.id.exploreNow || id == R.id.layExplore) {
            selectedTab = 1;

            if (ContextUtils.isActivityAlive(activity) && isAdded()) {
                if (exploreCard != null) {
                    exploreCard.setCardBackgroundColor(ColorCompat.getColor(activity, R.color.white));
                }
                if (exploreText != null) {
                    exploreText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.urbanist_semi_bold));
                }
                if (ownedCard != null) {
                    ownedCard.setCardBackgroundColor(ColorCompat.getColor(activity, R.color.color_trans));
                }
                if (ownedText != null) {
                    ownedText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.urbanist_medium));
                }

                if (exploreRefresh != null) {
                    exploreRefresh.setVisibility(View.VISIBLE);
                }
                if (ownedRefresh != null) {
                    ownedRefresh.setVisibility(View.GONE);
                }
                if (emptyOwnedView != null) {
                    emptyOwnedView.setVisibility(View.GONE);
                }
            }

        } else if (id == R.id.layYourOwned) {
            selectedTab = 2;

            if (ContextUtils.isActivityAlive(activity) && isAdded()) {
                if (ownedCard != null) {
                    ownedCard.setCardBackgroundColor(ColorCompat.getColor(activity, R.color.white));
                }
                if (ownedText != null) {
                    ownedText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.urbanist_semi_bold));
                }
                if (exploreCard != null) {
                    exploreCard.setCardBackgroundColor(ColorCompat.getColor(activity, R.color.color_trans));
                }
                if (exploreText != null) {
                    exploreText.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.urbanist_medium));
                }

                if (exploreRefresh != null) {
                    exploreRefresh.setVisibility(View.GONE);
                }
                // With no owned items, the empty view replaces the owned list; refreshLists
                // applies the same rule when it runs while tab 2 is selected.
                if (ownedItems != null && !ownedItems.isEmpty()) {
                    if (ownedRefresh != null) {
                        ownedRefresh.setVisibility(View.VISIBLE);
                    }
                    if (emptyOwnedView != null) {
                        emptyOwnedView.setVisibility(View.GONE);
                    }
                } else {
                    if (ownedRefresh != null) {
                        ownedRefresh.setVisibility(View.GONE);
                    }
                    if (emptyOwnedView != null) {
                        emptyOwnedView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public final void deletePage(String message) {
    }

    /**
     * Logs purchase analytics for pendingTemplate, then records the template as owned only when
     * the purchase has a token and one of its product ids is in ApiConstants.pendingProductIds.
     */
    public final void onPurchaseSuccess(PurchaseInfo purchase) {
        if (pendingTemplate != null) {
            String purchaseItemId = "";
            purchaseItemId = String.valueOf(pendingTemplate.getJsonId());
            // For example, a template with isFree 0 logs is_pro "1", matching the inverse rule
            // used in onTemplateTap.
            String iPro = String.valueOf(pendingTemplate.getIsFree() == 0 ? 1 : 0);
            String screenName;
            String planner = "Planner", template = "Pages";
            int CONST_PAGES = 1, CONST_PLANNER = 2;
            // Same cover image rule as onTemplateTap: no cover image gives pro_page, and a cover
            // image gives pro_planner.
            int screenId = CONST_PAGES;
            if (pendingTemplate.getCoverImg() != null) {
                if (!pendingTemplate.getCoverImg().isEmpty()) {
                    screenId = CONST_PLANNER;
                }
            }
            if (screenId == CONST_PAGES) {
                screenName = "pro_page";
            } else {
                screenName = "pro_planner";
            }
            Bundle b = new Bundle();
            b.putString("purchase_from ", "marketplace_tab");
            if (!screenName.isEmpty()) {
                b.putString("is_from", screenName);
            }
            if (purchaseItemId != null && !purchaseItemId.isEmpty()) {
                b.putString("template_id", purchaseItemId);
            }
            if (pendingTemplate.getTemplateName() != null && !pendingTemplate.getTemplateName().isEmpty()) {
                b.putString("template_name", pendingTemplate.getTemplateName());
            }
            if (pendingTemplate.getCatalogName() != null && !pendingTemplate.getCatalogName().isEmpty())
                b.putString("category_name", pendingTemplate.getCatalogName());
            else if (pendingTemplate.getCategoryName() != null && !pendingTemplate.getCategoryName().isEmpty())
                b.putString("category_name", pendingTemplate.getCategoryName());
            if (iPro != null && !iPro.isEmpty()) {
                b.putString("is_pro", iPro);
            }
            if (screenId == CONST_PAGES) {
                b.putString("template_type", template);
            } else {
                b.putString("template_type", planner);
            }
            b.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            b.putString("purchase_product_id", pendingTemplate.getPurchaseId());

            // For example, pro_planner becomes purchase_success_from_pro_planner; the same bundle
            // is also logged under a common event name.
            screenName = "purchase_success_from_".concat(screenName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(b, screenName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(b, "m_p_s_f_common");

            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);

            Analytics2.getDefaultInstance().logPurchaseEvents(purchase);

            Analytics2.getDefaultInstance().logIapEvent(purchase);

        }

        JsonUtils.getGson().toJson(purchase.getProductIds());
        JsonUtils.getGson().toJson(ApiConstants.pendingProductIds);

        // Recording needs both a non-empty purchase token and at least one product id.
        boolean syncAllowed = false;
        if (purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty())
            syncAllowed = true;

        if (syncAllowed) {
            if (purchase.getProductIds().isEmpty()) {
                syncAllowed = false;
            }
        }

        if (syncAllowed) {
            List<String> mfProIds = purchase.getProductIds();
            for (int x = 0; x < mfProIds.size(); x++) {
                if (ApiConstants.pendingProductIds != null) {
                    if (!ApiConstants.pendingProductIds.isEmpty()) {
                        boolean containProdId = false;
                        // A linear search of the ids collected from the marketplace config; a null
                        // product id never matches.
                        for (String pendingId : ApiConstants.pendingProductIds) {
                            if (mfProIds.get(x) != null &&
                                    mfProIds.get(x).equals(pendingId)) {
                                containProdId = true;
                                break;
                            }
                        }
                        if (containProdId) {
                            if (pendingTemplate != null) {
                                // PENDING_SYNC adds the template to the purchased map that
                                // refreshLists reads, so it moves into the owned list on the
                                // reload that follows.
                                AppPreferences.getInstance().savePurchasedMarketplaceTemplate(pendingTemplate.getJsonId(), SyncStatus.PENDING_SYNC);
                                loadData();
                                // Cleared after the reload so that later matching product ids in
                                // the same purchase do not record it again; the stored single
                                // template id is reset to 0.
                                pendingTemplate = null;
                                AppPreferences.getInstance().setPurchasedSingleTemplateId(0);
                            }
                            // A signed-out user is offered the sync dialog, and the dialog's two
                            // listeners take codes 0 and 1.
                            if (!AppPreferences.getInstance().isUserSignedIn()) {
                                Bundle bundle = BundleUtils.of("is_from", "marketplace_tab");
                                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "active_sync_planner_dialog_open");
                                DialogUtils.showSyncPlannerDialog(requireActivity(), new FragmentLambda(this, 0),
                                        new FragmentLambda(this, 1), false);
                            }
                        }
                    }
                }
            }
        }
    }

}
