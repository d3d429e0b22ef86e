/*
 * Hosts a tabbed template browser. A preference value decides whether a "For You" tab is added and
 * whether user data is synced, and each category becomes a child fragment held by a pager whose
 * tab strip is driven by a category adapter. When no categories are available it falls back to a
 * sticker-collection sync through StickerRepository. showItemPopup checks an item against the
 * favourites JSON stored in preferences, and openSelectedTemplate serializes the chosen template
 * with Gson and starts PW_EditActivity with its fields as extras. An AI assistant animation, a
 * tooltip and a scroll-to-top button react to scroll and resume events, and a delayed runnable is
 * scheduled on resume and cancelled on pause and view destruction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import com.ui.view.PW_InteractionDetectorView;
import com.ui.view.PW_MyViewPager;
import com.ui.view.PW_RecyclerTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * It registers itself as the category adapter's listener and as the parent of each child fragment.
 * View references are nulled in onDestroyView and lists and handlers in releaseResources, so later
 * calls depend on the null checks throughout.
 */
public class FavoriteFragmentC extends Fragment implements View.OnClickListener, CategoryNameListener, CoverRatioBinder {
    public final String TAG = FavoriteFragmentC.class.getSimpleName();
    public PW_MyViewPager viewPager;
    public PW_RecyclerTabLayout tabLayout;
    public Activity activity;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public TextView errorLabel;
    public TextView progressIndicator;
    public View rootView;
    public PopupWindow popupWindow;
    /**
     * Child fragments in tab order, rebuilt from categories on each populateTabFragments call.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab categories, cleared and refilled by applyCategoryResponse, with a placeholder of catalog
     * id -123 marking the For You tab; set to null by releaseResources.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public TemplatePagerAdapter adapter;
    public CatalogAdapterHolder adapter_categories;
    public StickerRepository syncDialogHelper;
    public Handler handler;
    public DeferredTask runable;
    /**
     * Parsed from the favourites JSON each time showItemPopup runs; it keeps its previous contents
     * when the stored string is null or empty.
     */
    public ArrayList<PageDesign> favouriteTemplates = new ArrayList<>();
    /**
     * Template opened by openSelectedTemplate; that method does nothing while this is null.
     */
    public PageDesign foreasy_selected_template;
    public final int DEFAULT_MOVE_THRESHOLD = 1;

    /**
     * Main-thread handler that posts tooltipRunnable three seconds after a qualifying resume; the
     * same runnable instance is removed before posting and in onPause and onDestroyView, so at
     * most one is pending.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final DelayedActionRunnable tooltipRunnable =
            new DelayedActionRunnable(this, 2);
    public boolean isLoadingTemplates;
    public int index = 0, catalog_id = -1;
    /**
     * cached_favourite_json_list holds the favourites JSON seen at view creation or the last
     * resume, for comparison in onResume.
     */
    public String come_from = "", cached_favourite_json_list;
    /**
     * Billing state seen at view creation or the last resume, compared against preferences in
     * onResume.
     */
    public boolean cached_is_premium;
    /**
     * Set by loadTemplates; when true, applyCategoryResponse inserts the For You placeholder and
     * populateTabFragments creates its fragment.
     */
    public boolean hasForYou = false;

    public LottieAnimationView aiAssistantAnimation;
    public TextView aiTooltip;
    /**
     * Guard shared by showAiTooltip and hideAiTooltip: show returns early while it is true and
     * hide returns early while it is false, so each applies its view changes once per state
     * change.
     */
    public boolean aiTooltipVisible = false;
    /**
     * Start of the two-second throttle in replayAiTooltipAnimation; with its initial value of 0
     * the first call always passes the time check.
     */
    public long lastTooltipShownTime = 0L;
    /**
     * Static, so it is shared by all instances and outlives this fragment; it is set true on every
     * scroll callback.
     */
    public static boolean sTooltipShown;
    /** True while the AI assistant sheet is showing; the home screen offers it only when false. */
    public static boolean isAiSheetShowing;
    /**
     * Set while a tooltip replay is posted, which stops replayAiTooltipAnimation from posting
     * another.
     */
    public boolean isPendingIdleAction = false;
    public ImageView bottomTop;
    public PW_InteractionDetectorView interactionDetectorView;

    /**
     * Copied to the category adapter as its text colour each time setupCategoryAdapter runs.
     */
    public int tabLayoutColor;
    public String categoryName;

    public FavoriteFragmentC() {
        super();
        new ArrayList<>();
    }

    /**
     * Horizontal distance between the child's center and the center of the visible area.
     */
    public static int distanceToCenter(LinearLayoutManager manager, View view, ScrollOrientationHelper helper) {
        // The helper's layout manager supplies the padding and width, while the manager argument
        // only decides through getClipToPadding which centre to use. For example, a child starting
        // at 100 and 60 wide has its centre at 130; with clip-to-padding, total space 400 and left
        // padding 20, the container centre is 220, giving -90. A negative result means the child
        // lies left of centre.
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = helper.layoutManager;
        int childStart = helper.getDecoratedStart(view);
        int childCenter = helper.getDecoratedMeasurement(view) / 2 + childStart;
        int containerCenter;
        if (manager.getClipToPadding()) {
            int paddingLeft = layoutManager.getPaddingLeft();
            containerCenter = helper.getTotalSpace() / 2 + paddingLeft;
        } else {
            // Without clipping to padding, the centre is half the full width, padding included.
            containerCenter = layoutManager.getWidth() / 2;
        }
        return childCenter - containerCenter;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncDialogHelper = new StickerRepository(activity);

        // The handler and runable are created here, but in this class they are only used when
        // releaseResources removes runable.
        handler = new Handler(Looper.getMainLooper());
        runable = new DeferredTask(this, 12);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { /** INFLATE LAYOUT AND FETCH VIEW REFERENCES */

        // The view is inflated without attaching it to container, because the fragment manager
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.pw_fragment_home_feature, container, false);
        // Get arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "catalog_id" leaves -1. A missing "template_come_from" makes come_from
            // null, since Bundle.getString returns null for an absent key, and that value is
            // passed unchanged to every child fragment.
            catalog_id = arguments.getInt("catalog_id", -1);
            come_from = arguments.getString("template_come_from");
        }
        // Initialize views
        interactionDetectorView = rootView.findViewById(R.id.interactionDetectorView);
        // The AI views and the scroll-to-top button are null-checked here and later, so the layout
        // may omit them; errorLabel and viewPager are used without checks and must exist.
        tabLayout = rootView.findViewById(R.id.recyclerTabLayout);
        errorView = rootView.findViewById(R.id.errorView);
        viewPager = rootView.findViewById(R.id.viewpager);
        errorLabel = rootView.findViewById(R.id.labelError);
        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        aiAssistantAnimation = rootView.findViewById(R.id.aiAssistantLottie);
        aiTooltip = rootView.findViewById(R.id.tvAIAssistantTooltip);
        bottomTop = rootView.findViewById(R.id.btnBottomTop);

        // Set dynamic text
        errorLabel.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        // AI Assistant click listener
        if (aiAssistantAnimation != null) {
            // Each view gets its own TabClickListener, told apart by the integer passed with the
            // fragment.
            aiAssistantAnimation.setOnClickListener(new TabClickListener(this, 0));
        }

        if (aiTooltip != null) {
            aiTooltip.setOnClickListener(new TabClickListener(this, 1));
        }

        if (bottomTop != null) {
            bottomTop.setOnClickListener(new TabClickListener(this, 2));
        }

        return rootView;
    }

    public final void showAiTooltip() {
        // The tooltip is shown only when the AI feature is available and the cached remote config
        // reports status 1; every other case, including a null config or a null status, falls
        // through to hideAiTooltip.
        if (AiFeatureState.getInstance().isAvailable()) {
            // Config check only
            RemoteConfig config = BillingManager.getCompositionCache().getMapCache();

            if (config != null && config.getStatus() != null && config.getStatus() == 1) {
                // Returning while the tooltip is already showing keeps repeated calls from
                // restarting the animation.
                if (aiTooltipVisible) return;
                if (aiAssistantAnimation != null) {
                    // The animation is moved to progress 0.3 and playback is cancelled, so the
                    // lottie shows a fixed frame until replayAiTooltipAnimation plays it.
                    aiAssistantAnimation.setProgress(0.3f);
                    aiAssistantAnimation.setVisibility(View.VISIBLE);
                    aiAssistantAnimation.cancelAnimation();
                }
                // The scale animation is built only while the activity is alive and the fragment
                // is added, but the visible flag below is set in either case.
                if (AppUtils.isActivityAlive(activity) && isAdded() && aiTooltip != null) {
                    // Scales from zero to full size about the view's centre (pivot 0.5, 0.5
                    // relative to itself) over 500 ms.
                    Animation scaleUp = new ScaleAnimation(
                            0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );

                    scaleUp.setDuration(500);
                    scaleUp.setAnimationListener(new AnimationEndListener(this, 4));

                    if (aiAssistantAnimation != null) {
                        aiAssistantAnimation.setAnimation(scaleUp);
                    }
                }

                aiTooltipVisible = true;
                return;
            }
        }
        hideAiTooltip();
    }

    /**
     * Replays the tooltip or the lottie animation once two seconds have passed since it was last shown.
     */
    public final void replayAiTooltipAnimation() {
        // Nothing happens within 2000 ms of lastTooltipShownTime or while a posted replay is
        // pending. A visible tooltip takes priority and its replay is posted to the tooltip's
        // message queue; otherwise the lottie plays only if it is visible and not already
        // animating.
        if (System.currentTimeMillis() - lastTooltipShownTime >= 2000L
                && !isPendingIdleAction) {
            if (aiTooltip != null && aiTooltip.getVisibility() == View.VISIBLE) {
                isPendingIdleAction = true;
                aiTooltip.post(new DelayedActionRunnable(this, 0));
                return;
            }
            if (aiAssistantAnimation != null && aiAssistantAnimation.getVisibility() == View.VISIBLE
                    && !aiAssistantAnimation.isAnimating()) {
                aiAssistantAnimation.playAnimation();
            }
        }
    }

    /**
     * Hide AI tooltip and lottie animation
     */
    public final void hideAiTooltip() {
        // The check uses only the flag, so views made visible while the flag is false are left as
        // they are.
        if (!aiTooltipVisible) {
            return;
        }

        if (aiAssistantAnimation != null) {
            // GONE rather than INVISIBLE, so the views give up their layout space.
            aiAssistantAnimation.setVisibility(View.GONE);
            aiAssistantAnimation.cancelAnimation();
        }
        if (aiTooltip != null) {
            aiTooltip.setVisibility(View.GONE);
        }

        aiTooltipVisible = false;
    }

    public final void loadTemplates() {
        AppPreferences.getInstance().getForYouEnabled();
        // One callback serves the sync calls in the 201, 202 and default branches; the 200 branch
        // builds the pager without any network call.
        CallbackHandler callback = new CallbackHandler(this, 11);
        // Scenario 1: User has forYouEnable=200, no API call, directly update UI
        if (AppPreferences.getInstance().getForYouEnabled() == 200) {
            hasForYou = true;
            setupViewPager();
        }
        // Scenario 2: User has forYouEnable=201, check internet availability
        else if (AppPreferences.getInstance().getForYouEnabled() == 201) {
            // Value 201 syncs only when a network is available; offline, it builds the pager
            // straight away without For You.
            if (AppUtils2.isNetworkAvailable(activity)) {
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                }
                AppUtils.syncUserData(1, activity, callback, true);
            } else {
                hasForYou = false;
                setupViewPager();
            }
        }
        // Scenario 3: User has forYouEnable=202, show error screen and call API
        else if (AppPreferences.getInstance().getForYouEnabled() == 202) {
            // Value 202 first refreshes the error view, which appears if categories is still
            // empty, and then shows the spinner while the sync runs.
            updateErrorVisibility();
            if (errorProgressBar != null) {
                errorProgressBar.setVisibility(View.VISIBLE);
            }

            // Call API
            AppUtils.syncUserData(1, activity, callback, true);
        }
        // Default scenario: show progress and call API
        else {
            // Any other value shows the text progress indicator instead of the spinner.
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }

            // Call API
            AppUtils.syncUserData(1, activity, callback, true);
        }

    }

    /**
     * Releases handlers, lists and cached template data.
     */
    public final void releaseResources() {
        // 1. Handler cleanup
        if (handler != null && runable != null) {
            // runable is removed before the handler is dropped, so it cannot run after the
            // fragment is gone. This method is called from both onDestroy and onDetach; on the
            // second call the null checks leave only the flag reset to do.
            handler.removeCallbacks(runable);
            handler = null;
            runable = null;
        }

        // 2. Sync dialog cleanup
        if (syncDialogHelper != null) {
            syncDialogHelper = null;
        }

        // 3. Fragments list
        if (fragments != null) {
            fragments.clear();
            // Once the lists are null, applyCategoryResponse and populateTabFragments skip their
            // list work.
            fragments = null;
        }

        // 4. Categories list
        if (categories != null) {
            categories.clear();
            categories = null;
        }

        // 5. Favourite templates
        if (favouriteTemplates != null) {
            favouriteTemplates.clear();
            favouriteTemplates = null;
        }

        // 6. Template data
        if (foreasy_selected_template != null) {
            foreasy_selected_template = null;
        }

        // 7. Reset flags
        isLoadingTemplates = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The delayed tooltip runnable is cancelled so it cannot fire while the fragment is
        // paused; onResume posts it again under the same conditions.
        uiHandler.removeCallbacks(tooltipRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A dialog left open in AppUtils.activeDialog is closed when this screen resumes.
        if (isAdded() && AppUtils.activeDialog != null && AppUtils.activeDialog.isShowing()) {
            AppUtils.activeDialog.dismiss();
        }
        String current_lastSyncTime = null;
        if (cached_favourite_json_list != null) {
            // The favourites JSON and the billing state are compared with the cached values, and
            // the cache is updated where they differ. If both changed, only the JSON is updated on
            // this pass because of the else-if, and the billing value is updated on a later
            // resume. A null cached JSON stays null, and then only billing is compared.
            current_lastSyncTime = AppPreferences.getInstance().migrateFavoritesToMultiPage();
            if (!cached_favourite_json_list.equals(current_lastSyncTime)) {
                cached_favourite_json_list = current_lastSyncTime;
            } else if (cached_is_premium != AppPreferences.getInstance().isBillingEnabled()) {
                // Only trigger if premium state actually changed since last check
                cached_is_premium = AppPreferences.getInstance().isBillingEnabled();
            }
        } else {
            // Only trigger if premium state actually changed since last check
            if (cached_is_premium != AppPreferences.getInstance().isBillingEnabled()) {
                cached_is_premium = AppPreferences.getInstance().isBillingEnabled();
            }
        }

        // The static flag is cleared before acting, so the hide and the result-sheet update run
        // once per request, even though every instance reads the same flag.
        if (AppConfig3.shouldRefreshEditor) {
            AppConfig3.shouldRefreshEditor = false;
            hideAiTooltip();
            // The sheet tagged "g92" is looked up in the child manager first and then in the
            // parent, and hideLoading is called only if the sheet is attached.
            Fragment result = getChildFragmentManager().findFragmentByTag("g92");
            if (!(result instanceof AiResultSheet)) {
                result = getParentFragmentManager().findFragmentByTag("g92");
            }
            if (result instanceof AiResultSheet) {
                if (result.isAdded()) {
                    ((AiResultSheet) result).hideLoading();
                }
            }

        }

        // The timer runs only for users who are not signed in and have never been shown the sync
        // dialog. Removing before posting keeps a single pending runnable, which fires 3000 ms
        // after resume, and a fresh BindingHolder replaces the detector's listener on each such
        // resume.
        if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_sync_dialog_shown", false) && !AppPreferences.getInstance().isUserSignedIn()) {
            uiHandler.removeCallbacks(tooltipRunnable);
            uiHandler.postDelayed(tooltipRunnable, 3000);

            if (interactionDetectorView != null) {
                interactionDetectorView.setListener(new BindingHolder(this, 10));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the caches that onResume compares against; this runs before the first onResume.
        cached_favourite_json_list = AppPreferences.getInstance().migrateFavoritesToMultiPage();
        cached_is_premium = AppPreferences.getInstance().isBillingEnabled();

        if (errorView != null) {
            errorView.setOnClickListener(new ClickAction(this, 26));
        }

        AppPreferences.getInstance().getForYouEnabled();
        // The page listener is attached before loadTemplates, which may build the adapter
        // synchronously in the 200 case and in the offline 201 case.
        viewPager.addOnPageChangeListener(new PageChangeHandler(this, 2));
        loadTemplates();
    }

    /**
     * Left empty; the views use their own listeners, set in onCreateView.
     */
    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Stores the category name of the selected template.
     */
    public final void setCategoryName(String catalogName) {
        // The stored name is stamped onto items in showItemPopup and used by openSelectedTemplate
        // when a template has no catalog name of its own.
        categoryName = catalogName;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Remove adapter first (prevents memory leaks)
        if (viewPager != null) {
            // The pager's page views are removed and its adapter detached before the field is
            // nulled, so any later call that touches viewPager has to handle null.
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        // Clean tab layout
        if (tabLayout != null) {
            tabLayout = null;
        }

        // Clean pagination UI elements
        if (progressIndicator != null) {
            progressIndicator = null;
        }

        // Release adapter
        if (adapter != null) {
            adapter = null;
        }

        // Clean views
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        // Clean popup
        if (popupWindow != null) {
            // The popup is dismissed before its reference is dropped, so it does not outlive the
            // view.
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (errorLabel != null) {
            errorLabel = null;
        }
        uiHandler.removeCallbacks(tooltipRunnable);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    public final void setupCategoryAdapter() {
        // Skipped when the tab strip is gone or the activity is not alive. Otherwise a new adapter
        // is built on every call over the current categories list, so callers fill categories
        // first.
        if (tabLayout == null || !AppUtils.isActivityAlive(activity)) return;

        adapter_categories = new CatalogAdapterHolder(
                activity,
                categories

        );
        adapter_categories.textColor = tabLayoutColor;
        adapter_categories.listener = this;

        tabLayout.setAdapter(adapter_categories);
    }

    public final void applyCategoryResponse(SearchResponse2 response) {

        // Clear existing data safely
        if (categories != null) {
            // Clearing happens before validation, so a null or empty response leaves the tabs
            // empty; the pager adapter is notified of the change at once.
            categories.clear();
            if (adapter != null) adapter.notifyDataSetChanged();

            // Validate response data
            if (response != null &&
                    response.getData() != null &&
                    response.getData().getCategoryList() != null &&
                    !response.getData().getCategoryList().isEmpty()) {

                // Add "For You" tab at position 0 if applicable
                if (hasForYou) {
                    // Id -123 marks the For You placeholder, which populateTabFragments turns into
                    // its own fragment; it goes at index 0, ahead of the sorted catalog list.
                    categories.add(0, new Category(-123, "For You", 0, ""));
                }

                // Add sorted categories
                categories.addAll(AppLogger.sortCategoriesForDisplay(response.getData().getCategoryList()));

                // Setup UI components
                setupCategoryAdapter();
                // The tabs are built from the list filled just above, and then every loader and
                // error view is hidden.
                populateTabFragments(viewPager);

                // Hide all loaders/errors
                if (errorView != null) errorView.setVisibility(View.GONE);
                if (progressIndicator != null) progressIndicator.setVisibility(View.GONE);
                if (errorProgressBar != null) errorProgressBar.setVisibility(View.GONE);

            } else if (syncDialogHelper != null) {
                // Fallback to sticker collection if no categories found
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.VISIBLE);
                }
                // The static stickerCache callback is replaced on every fallback, but a sync
                // starts only if none is running, so repeated fallbacks share one sync. The
                // fallback needs syncDialogHelper, so nothing happens here after releaseResources.
                StickerRepository.stickerCache = new DialogCallback(this, 10);
                if (!StickerRepository.isSyncRunning) {
                    syncDialogHelper.syncStickerCollection();
                }
            }
        }
    }

    public final void setupViewPager() {

        // The adapter uses the child fragment manager here, while populateTabFragments uses the
        // parent manager when it finds no adapter. viewPager is used without a null check, so this
        // must run between onCreateView and onDestroyView.
        adapter = new TemplatePagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        if (tabLayout != null) {
            tabLayout.setUpWithViewPager(viewPager);
        }
        // Passing null clears categories and, while syncDialogHelper exists, takes the
        // sticker-sync fallback in applyCategoryResponse, so no tabs are built in this call; the
        // category adapter is then bound to the now empty list.
        applyCategoryResponse(null);
        setupCategoryAdapter();
    }

    public final void populateTabFragments(PW_MyViewPager viewPager) {
        // Any Throwable thrown below is caught and printed, and the method then returns.
        try {
            if (adapter == null) {
                adapter = new TemplatePagerAdapter(this, getParentFragmentManager());
                if (viewPager != null) viewPager.setAdapter(adapter);
            }

            // Fragments are rebuilt from scratch on each call.
            if (fragments != null) fragments.clear();

            if (categories != null && fragments != null) {
                // matchedIndex stays -1 unless preselection is enabled and a category name equals
                // the stored deeplink name, ignoring case; the break makes the first match win.
                int matchedIndex = -1;

                // Preselect the tab matching the deeplink category
                if (AppConfig4.getInstance().preselectCategory) {
                    for (int i = 0; i < categories.size(); i++) {
                        if (AppPreferences.getInstance()
                                .getDeeplinkCategoryName() != null &&
                                !AppPreferences.getInstance()
                                        .getDeeplinkCategoryName()
                                        .isEmpty()) {

                            String deeplink = AppPreferences.getInstance()
                                    .getDeeplinkCategoryName();

                            if (categories.get(i).getName() != null &&
                                    categories.get(i).getName()
                                            .equalsIgnoreCase(deeplink)) {
                                matchedIndex = i;
                                break;
                            }
                        }
                    }
                }

                // Create fragments
                for (int i = 0; i < categories.size(); i++) {

                    // Categories [For You, Travel, Food] with deeplink "food" give matchedIndex 2:
                    // For You gets false as its last argument, Travel uses newInstanceWithListener
                    // and Food uses newInstance. With no match, For You gets true, and because it
                    // holds index 0 the i == 0 branch is never reached, so Travel and Food both
                    // use newInstanceWithListener.
                    if (categories.get(i).getCatalogId() == -123) {

                        if (hasForYou) {
                            FavoriteFragmentB fragmentB =
                                    FavoriteFragmentB.newInstance(
                                            AppConfig3.listConfig,
                                            come_from,
                                            matchedIndex == -1
                                    );
                            fragmentB.pendingFragment = this;
                            // Inserted at index 0 rather than appended, keeping For You first in
                            // the fragment list.
                            fragments.add(0, fragmentB);
                        }

                    } else {

                        if (matchedIndex != -1) {

                            FavoriteFragmentA fragmentA;

                            // Only the matched tab is built with newInstance; every other regular
                            // tab uses newInstanceWithListener, which also receives its Category.
                            if (matchedIndex == i) {

                                // Deeplinked category
                                fragmentA = FavoriteFragmentA.newInstance(
                                        AppConfig3.listConfig,
                                        categories.get(i).getCatalogId(),
                                        categories.get(i).getName(),
                                        come_from
                                );

                            } else {

                                fragmentA = FavoriteFragmentA.newInstanceWithListener(
                                        AppConfig3.listConfig,
                                        categories.get(i).getCatalogId(),
                                        categories.get(i).getName(),
                                        come_from,
                                        categories.get(i)
                                );
                            }

                            fragmentA.parentFragment = this;
                            fragments.add(fragmentA);

                        } else {

                            FavoriteFragmentA fragmentA;

                            // Without a deeplink match, index 0 takes the place of the matched
                            // tab.
                            if (i == 0) {

                                // First tab
                                fragmentA = FavoriteFragmentA.newInstance(
                                        AppConfig3.listConfig,
                                        categories.get(i).getCatalogId(),
                                        categories.get(i).getName(),
                                        come_from
                                );

                            } else {

                                fragmentA = FavoriteFragmentA.newInstanceWithListener(
                                        AppConfig3.listConfig,
                                        categories.get(i).getCatalogId(),
                                        categories.get(i).getName(),
                                        come_from,
                                        categories.get(i)
                                );
                            }

                            fragmentA.parentFragment = this;
                            fragments.add(fragmentA);
                        }
                    }
                }
            }

            // Adapter refresh
            if (adapter != null) {
                // The adapter is notified after the list is rebuilt; the DelayedActionRunnable
                // posted below runs on the main looper after this call returns.
                adapter.notifyDataSetChanged();
            }

            // ViewPager handling
            new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this, 1));

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void updateErrorVisibility() {
        // Does nothing unless both the error view and the spinner exist. The spinner is hidden in
        // both outcomes, and the error view shows only when categories is null or empty, which
        // includes after releaseResources.
        if (errorView == null || errorProgressBar == null) return;

        if (categories == null || categories.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void onListScrolled(boolean showScrollTop) {
        // Every scroll callback also tries a throttled tooltip replay and sets the static tooltip
        // flag.
        replayAiTooltipAnimation();
        sTooltipShown = true;
        if (bottomTop != null) {
            // Visibility is changed only when it differs from the requested state: true shows the
            // button and false hides it with GONE.
            if (showScrollTop && bottomTop.getVisibility() != View.VISIBLE) {
                bottomTop.setVisibility(View.VISIBLE);
                return;
            }
            if (!showScrollTop && bottomTop.getVisibility() != View.GONE) {
                bottomTop.setVisibility(View.GONE);
            }
        }
    }

    public final void showItemPopup(View anchor, Object object) {
        if (!AppUtils.isActivityAlive(activity)) return;
        // The favourites are re-parsed from the stored JSON on every popup, so favourite state
        // reflects changes saved since the last popup; a null or empty string keeps the previous
        // list.
        String favourite_json_list = AppPreferences.getInstance().migrateFavoritesToMultiPage();
        if (favourite_json_list != null && !favourite_json_list.isEmpty()) {
            Type type = new JsonListTypeToken().getType();
            favouriteTemplates = GsonProvider.getGson().fromJson(favourite_json_list, type);
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.pw_popup_template_click, null);
        CardView cardView = popupLayout.findViewById(R.id.lay_popup_card_view);
        cardView.setCardElevation(5.0f);
        RelativeLayout editTemplate = popupLayout.findViewById(R.id.layEdit);

        RelativeLayout addToFav_Lay = popupLayout.findViewById(R.id.layAddToFavorites);

        RelativeLayout share_Lay = popupLayout.findViewById(R.id.layShare);

        ImageView fav_image_icon = popupLayout.findViewById(R.id.btnFavorite);
        TextView txt = popupLayout.findViewById(R.id.txtFavourites);
        PageDesign view = null;
        // Only PageDesign items get the category name and the favourite check; for other objects
        // the popup shows the add label.
        if (object != null && object instanceof PageDesign) {
            view = (PageDesign) object;
            view.setCategoryName(categoryName);
        }
        // Matching compares jsonId values with equals. The labelled block lets a match break past
        // the not-favourite defaults that follow the loop.
        if (view != null && view.getJsonId() != null && favouriteTemplates != null && favouriteTemplates.size() > 0 && favouriteTemplates != null && favouriteTemplates.size() != 0) {

            addtofavorites:
            {
                for (int p = 0; p < favouriteTemplates.size(); p++) {
                    if (favouriteTemplates.get(p) != null && favouriteTemplates.get(p).getJsonId() != null) {
                        favouriteTemplates.get(p).getJsonId();
                        if (view.getJsonId().equals(favouriteTemplates.get(p).getJsonId())) {
                            fav_image_icon.setVisibility(View.VISIBLE);
                            view.setFavorite(true);
                            fav_image_icon.setImageResource(R.drawable.ic_selected_favorite_longpress);
                            txt.setText(getString(R.string.remove_from_favorites));
                            break addtofavorites;
                        }

                    }
                }
                // Reached only when the loop finds no match.
                fav_image_icon.setImageResource(R.drawable.ic_favorite_longpress);
                view.setFavorite(false);
                txt.setText(getString(R.string.add_to_favorites));
            }

        } else {

            fav_image_icon.setImageResource(R.drawable.ic_favorite_longpress);
            // This runs when no item was matched or the favourites list is empty. view is null
            // here when the object is not a PageDesign.
            if (view != null) view.setFavorite(false);
            txt.setText(getString(R.string.add_to_favorites));
        }

        // Kept in the field so onDestroyView can dismiss it.
        popupWindow = new PopupWindow(
                popupLayout, // Pass the layout here
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true // Focusable
        );
        popupWindow.setElevation(20f);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int targetWidth = anchor.getWidth();
        int targetHeight = anchor.getHeight();
        // The layout is measured first, so the y offset centres the popup on the anchor.
        popupLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupLayout.getMeasuredWidth();
        int popupHeight = popupLayout.getMeasuredHeight();
        int targetX = location[0];
        // The popup's left edge is placed a quarter of the anchor's width in from the anchor's
        // left edge, in window coordinates.
        int x = targetX + targetWidth / 4;
        int targetY = location[1];
        // Example: an anchor at y 400 that is 200 tall, with a popup measured at 120, gives y =
        // 400 + 100 - 60 = 440.
        int y = targetY + targetHeight / 2 - popupHeight / 2;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        PageDesign finalView = view;
        editTemplate.setOnClickListener(new TemplateClickListener(this, object, 0));

        // finalView is null for items that are not PageDesign; the favourite listener receives it
        // together with the icon it updates.
        addToFav_Lay.setOnClickListener(new ActionClickListener2(this, 24, fav_image_icon, finalView));
        share_Lay.setOnClickListener(new TemplateClickListener(this, object, 1));
    }

    public final void openSelectedTemplate() {
        // Three cases decide the editor extras. An offline template (isOffline 1) sends json_id 0
        // with its re-edit id or -1; an online template with a re-edit id other than -1 sends
        // json_id 0 with that id; any other template sends its own jsonId with re-edit id -1.
        if (foreasy_selected_template != null) {
            ArrayList<String> sequence;
            String template_sequence = foreasy_selected_template.getPagesSequence();
            int isSquare = foreasy_selected_template.getIsPortrait();

            if (template_sequence != null && !template_sequence.isEmpty()) {
                // A sequence such as "3,1,2" becomes ["3", "1", "2"], and the pieces are not
                // trimmed; a null or empty sequence gives an empty list.
                sequence = new ArrayList<>(Arrays.asList(template_sequence.split(",")));
            } else {
                sequence = new ArrayList<>();  // return an empty list instead of null
            }

            String multi_images_obj = foreasy_selected_template.getMultipleImages();
            String bundle_images_obj = foreasy_selected_template.getBundleImages();
            // The template's own catalog name wins; when it is null or empty, the stored
            // categoryName is used.
            String category_name = (foreasy_selected_template.getCatalogName() != null && !foreasy_selected_template.getCatalogName().isEmpty()) ? foreasy_selected_template.getCatalogName() : this.categoryName;

            if (foreasy_selected_template.getIsOffline() == 1) {
                // Each branch serializes the whole template with Gson and passes the result as
                // json_obj.
                String json_obj = GsonProvider.getGson().toJson(foreasy_selected_template, PageDesign.class);
                foreasy_selected_template.getSampleImg();
                foreasy_selected_template.getWidth();
                foreasy_selected_template.getHeight();
                // A null re-edit id becomes -1.
                int re_edit_id = foreasy_selected_template.getReEdit_Id() != null ? foreasy_selected_template.getReEdit_Id() : -1;
                int offline = 1;
                int isree = foreasy_selected_template.getIsFree();
                String template_name = foreasy_selected_template.getTemplateName();
                String template_description = foreasy_selected_template.getTemplateDescription();
                isSquare = foreasy_selected_template.getIsPortrait();
                String cover_img = foreasy_selected_template.getCoverImg();

                launchEditor(
                        offline,
                        0,
                        json_obj,
                        re_edit_id,
                        multi_images_obj,
                        bundle_images_obj,
                        sequence,
                        isree, template_name,
                        template_description,
                        isSquare,
                        cover_img, category_name);

            } else if (foreasy_selected_template.getReEdit_Id() != null && foreasy_selected_template.getReEdit_Id() != -1) {
                String json_obj = GsonProvider.getGson().toJson(foreasy_selected_template, PageDesign.class);
                foreasy_selected_template.getSampleImg();
                foreasy_selected_template.getWidth();
                foreasy_selected_template.getHeight();

                int re_edit_id = foreasy_selected_template.getReEdit_Id();
                int offline = 0;
                int isree = foreasy_selected_template.getIsFree();
                isSquare = foreasy_selected_template.getIsPortrait();
                String template_name = foreasy_selected_template.getTemplateName();
                String template_description = foreasy_selected_template.getTemplateDescription();

                String cover_img = foreasy_selected_template.getCoverImg();

                launchEditor(
                        offline,
                        0,
                        json_obj,
                        re_edit_id,
                        multi_images_obj,
                        bundle_images_obj,
                        sequence,
                        isree,
                        template_name,
                        template_description, isSquare, cover_img, category_name);
            } else {
                String json_obj = GsonProvider.getGson().toJson(foreasy_selected_template, PageDesign.class);
                // getJsonId is unboxed here, so a null id throws NullPointerException.
                int json_id = foreasy_selected_template.getJsonId();
                foreasy_selected_template.getSampleImg();
                foreasy_selected_template.getWidth();
                foreasy_selected_template.getHeight();
                int re_edit_id = -1;
                int offline = 0;
                int isree = foreasy_selected_template.getIsFree();
                String template_name = foreasy_selected_template.getTemplateName();
                String template_description = foreasy_selected_template.getTemplateDescription();
                isSquare = foreasy_selected_template.getIsPortrait();

                String cover_img = foreasy_selected_template.getCoverImg();

                launchEditor(
                        offline,
                        json_id,
                        json_obj,
                        re_edit_id,
                        multi_images_obj,
                        bundle_images_obj,
                        sequence,
                        isree, template_name,
                        template_description,
                        isSquare,
                        cover_img, category_name);
            }

        }
    }

    public final void launchEditor(int offline, int json_id, String json_obj, int re_edit_id, String multi_images_obj, String bundle_images_obj, ArrayList<String> sequence, int isree, String template_name, String template_description, int isSquare, String cover_img, String cat_name) {
        String is_from = "templates_tab";

        int isfree = isree;

        // Nothing starts when the activity is not alive.
        if (AppUtils.isActivityAlive(activity)) {
            Objects.toString(sequence);

            int is_journal = 0;
            int journal_type;

            // journal_type is 2 when a cover image is given and 1 otherwise, and it is sent under
            // both "template_type" and "journal_type".
            if (cover_img != null && !cover_img.isEmpty()) {
                journal_type = 2;
            } else {
                journal_type = 1;
            }

            Intent myintent = new Intent(activity, PW_EditActivity.class);
            myintent.putExtra("is_from", is_from);
            myintent.putExtra("template_name", template_name);
            // The free flag goes out under both "is_pro" and "is_free_template", and
            // "is_my_design" is always 0 from this method.
            myintent.putExtra("is_pro", isfree);
            myintent.putExtra("template_type", journal_type);
            myintent.putExtra("category_name", cat_name);
            myintent.putExtra("is_offline", offline);
            myintent.putExtra("is_my_design", is_journal);
            myintent.putExtra("json_id", json_id);
            myintent.putExtra("re_edit_id", re_edit_id);
            myintent.putExtra("multiple_images_obj", multi_images_obj);
            myintent.putExtra("bundle_images_obj", bundle_images_obj);
            // The list resolves to the Serializable overload of putExtra, so the receiving
            // activity reads it back as a Serializable.
            myintent.putExtra("multiple_img_sequence", sequence);
            myintent.putExtra("is_free_template", isfree);
            myintent.putExtra("template_description", template_description);
            myintent.putExtra("template_name", template_name);
            myintent.putExtra("is_portrait", isSquare);
            myintent.putExtra("json_obj", json_obj);
            myintent.putExtra("journal_type", journal_type);
            myintent.putExtra("cover_img", cover_img);
            startActivity(myintent);
        }

    }

    public final void onItemSelected(Object item) {
    }

    @Override
    public final void onItemClick(int position, Object item) {
        if (viewPager != null) {
            // Moves the pager to the page at the clicked position.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public final void onItemClick(int position, String item) {
    }

    public final void onPageChanged(int position) {

    }

}
