/*
 * Hosts a tabbed catalog of page templates: a tab strip over a view pager whose pages are one list
 * fragment per category, optionally led by a "For You" page. onViewCreated calls loadTemplates,
 * which either sets up the pager at once or first calls AppUtils2.fetchProfileDetails, depending
 * on a stored status code. setupViewPager installs the pager adapter and calls
 * updateCategories(null), which starts the StoreHelper request; a non-empty category response then
 * fills categories and rebuilds the tab adapter and the page fragments in the same index order.
 * The fragment also drives the AI assistant animation and tooltip, a long-press popup with edit,
 * favorite and share actions, and the launch of PW_EditActivity with a template's data.
 * onDestroyView drops view references, while releaseResources, run from both onDestroy and
 * onDetach, cancels handler work and empties the lists.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ui.activity.PW_EditActivity;
import com.ui.view.PW_InteractionDetectorView;
import com.ui.view.PW_MyViewPager;
import com.ui.view.PW_RecyclerTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public class TemplateListFragment extends Fragment implements View.OnClickListener, FontLoadListener, TemplateListListener, PageLimitListener {
    public final String TAG = TemplateListFragment.class.getSimpleName();
    /**
     * Page fragments backing the pager, rebuilt by loadFragments in category order with the For
     * You page, when present, at index 0; null after releaseResources.
     */
    public ArrayList fragments = new ArrayList();
    /**
     * Category objects shown as tabs; the For You pseudo-category uses catalog id -123, which
     * loadFragments uses to recognise it.
     */
    public ArrayList categories = new ArrayList();
    public PW_MyViewPager viewPager;
    public PW_RecyclerTabLayout tabLayout;
    public TextView aiTooltip;
    public LottieAnimationView aiAssistantAnimation;
    public ImageView bottomTopButton;
    public TextView errorLabel;
    public TextView progressText;
    public PageTemplate template;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public int tabIndex;
    /**
     * Read from the "catalog_id" argument; -1 means the argument was absent.
     */
    public int catalogId;
    /**
     * Passed to every page fragment; starts as "" but onCreateView replaces it with getString's
     * result, which is null when the arguments lack "template_come_from".
     */
    public String comeFrom;
    public PW_InteractionDetectorView interactionDetector;
    public PopupWindow popupWindow;
    /**
     * Decides whether updateCategories prepends the For You category; set by loadTemplates before
     * the pager is built.
     */
    public boolean forYouEnabled;
    /**
     * Guard that makes showAiAssistant and hideAiAssistant no-ops when the assistant is already in
     * the requested state.
     */
    public boolean isAiAnimating;
    public CatalogAdapterHolder categoryAdapter;
    public int selectedIndex;
    public View rootView;
    public TabFragmentPagerAdapter pagerAdapter;
    public String categoryName;
    public final int defaultTabIndex;
    /**
     * showTooltip does nothing while less than 2000 ms have passed since this time.
     */
    public long lastCheckTime;
    /**
     * Set after showTooltip posts its task; while true, showTooltip posts nothing further.
     */
    public boolean isCheckPending;
    /**
     * Saved favorite templates, parsed from stored JSON in showFavoritePopup and used to decide
     * the popup's add/remove state.
     */
    public ArrayList favoriteTemplates;
    /**
     * Bound to the main looper so the delayed pendingRunnable runs on the UI thread.
     */
    public final Handler uiHandler;
    /**
     * Posted 3 s after onResume when the sync dialog has not been shown and no user is signed in;
     * removed in onPause and onDestroyView so at most one copy is pending.
     */
    public final TemplateListTask pendingRunnable;
    /**
     * Snapshot of the billing flag taken in onViewCreated and compared in onResume.
     */
    public boolean lastBillingSupported;
    /**
     * Snapshot of the stored favorites string taken in onViewCreated; onResume compares it with
     * the current value.
     */
    public String lastSessionToken;
    /**
     * Created in onCreate together with refreshTask; releaseResources removes the task from it
     * before dropping both.
     */
    public Handler handler;
    public DelayedRunnable refreshTask;
    public boolean isLoaded;
    /**
     * Set in onAttach; every context-alive check and the StoreHelper constructor use it.
     */
    public Activity activity;
    public StoreHelper helper;

    public TemplateListFragment() {
        new ArrayList();
        this.favoriteTemplates = new ArrayList();
        this.defaultTabIndex = 1;
        this.tabIndex = 0;
        // -1 matches the default onCreateView uses when the argument is missing.
        this.catalogId = -1;
        this.comeFrom = "";
        this.forYouEnabled = false;
        this.isAiAnimating = false;
        this.lastCheckTime = 0L;
        this.isCheckPending = false;
        this.uiHandler = new Handler(Looper.getMainLooper());
        // The int passed with this selects the task's behaviour; the same class is posted with 0
        // and 1 elsewhere in this file.
        this.pendingRunnable = new TemplateListTask(this, 2);
    }

    /**
     * Shows the assistant only when PlannerHost enables it and the remote FeatureConfig's enabled
     * value is exactly 1; a null config, a null value or any other number falls through to
     * hideAiAssistant. Once shown, isAiAnimating turns repeat calls into no-ops until
     * hideAiAssistant clears it.
     */
    public final void showAiAssistant() {
        if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            FeatureConfig config = MultiTypeWrapper.getDefault().getConfig();
            if (config != null && config.getEnabled() != null &&
              config.getEnabled().intValue() == 1) {
                if (this.isAiAnimating) return;

                if (this.aiAssistantAnimation != null) {
                    // Puts the Lottie view on a still frame at 30 % progress and stops playback;
                    // showTooltip may start playback later.
                    this.aiAssistantAnimation.setProgress(0.3f);
                    this.aiAssistantAnimation.setVisibility(View.VISIBLE);
                    this.aiAssistantAnimation.cancelAnimation();
                }
                // The scale-in is only prepared while the activity is alive and the fragment is
                // attached.
                if (AppUtils2.isContextAlive(this.activity) &&
                  this.isAdded()) {
                    if (this.aiTooltip != null) {
                        // Scales from 0 to 1 on both axes with pivot type 1 (relative to self) at
                        // 0.5, so the view grows from its own centre over 500 ms.
                        ScaleAnimation anim =
                          new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1,
                                             0.5f, 1, 0.5f);
                        anim.setDuration(500L);
                        anim.setAnimationListener(new ScaleAnimationListener(this, 4));
                        if (this.aiAssistantAnimation != null) {
                            this.aiAssistantAnimation.setAnimation(anim);
                        }
                    }
                }
                // Set even when the animation view was null or the activity was gone, so a later
                // call will not retry.
                this.isAiAnimating = true;
                return;
            }
        }
        hideAiAssistant();
    }

    /**
     * Picks a load path from the stored status code: 200 enables For You and builds the pager at
     * once; 201 fetches profile details when the network is available, otherwise builds the pager
     * without For You; 202 shows the error state and then fetches; any other value shows the
     * progress text and fetches. Each fetch passes the same OnboardingViewModel callback. The
     * preference is read again in each condition.
     */
    public final void loadTemplates() {
        if (!this.isAdded()) return;
        AppPreferences.getInstance().getForYouEnabled();
        OnboardingViewModel onResponse = new OnboardingViewModel(this, 12);
        if (AppPreferences.getInstance().getForYouEnabled() == 200) {
            this.forYouEnabled = true;
            this.setupViewPager();

        } else if (AppPreferences.getInstance().getForYouEnabled() == 201) {
            if (AppUtils2.isNetworkAvailable(this.activity)) {
                if (this.errorProgressBar != null)
                    this.errorProgressBar.setVisibility(View.VISIBLE);

                AppUtils2.fetchProfileDetails(1, this.activity, onResponse,
                                              true);
            } else {
                this.forYouEnabled = false;
                this.setupViewPager();
            }

        } else if (AppPreferences.getInstance().getForYouEnabled() == 202) {
            // With categories still empty, updateErrorState shows errorView and hides the progress
            // bar; the next line shows the progress bar again for the fetch.
            this.updateErrorState();

            if (this.errorProgressBar != null)
                this.errorProgressBar.setVisibility(View.VISIBLE);
            AppUtils2.fetchProfileDetails(1, this.activity, onResponse,
                                          true);
        } else {
            if (this.progressText != null)
                this.progressText.setVisibility(View.VISIBLE);
            AppUtils2.fetchProfileDetails(1, this.activity, onResponse,
                                          true);
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so each step null-checks its field and nulls it
     * afterwards, making a second call a no-op. Afterwards categories and fragments are null,
     * which updateCategories and loadFragments test before touching them.
     */
    public final void releaseResources() {

        if (this.handler != null && this.refreshTask != null) {
            // The pending refreshTask is removed before the handler is dropped, so it cannot fire
            // against a released fragment.
            this.handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }

        if (this.helper != null) {
            this.helper = null;
        }

        if (this.fragments != null) {
            // Clearing before nulling empties the list for any other object still holding the same
            // reference.
            this.fragments.clear();
            this.fragments = null;
        }

        if (this.categories != null) {
            this.categories.clear();
            this.categories = null;
        }

        if (this.favoriteTemplates != null) {
            this.favoriteTemplates.clear();
            this.favoriteTemplates = null;
        }

        if (this.template != null) {
            this.template = null;
        }

        // Reset so the fragment is treated as not loaded if it is used again.
        this.isLoaded = false;
    }

    /**
     * Stores the activity that the context-alive checks and onCreate's StoreHelper rely on.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so activity is already set when StoreHelper is built
        // here.
        this.helper = new StoreHelper(this.activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new DelayedRunnable(this, 14);
    }

    /**
     * Inflates the layout, reads arguments, binds every view reference and wires three click
     * handlers; the view references bound here are cleared again in onDestroyView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(
          com.planner.journal.R.layout.pw_fragment_home_feature, container,
          false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Falls back to -1 when the key is absent.
            this.catalogId = bundle.getInt("catalog_id", -1);

            this.comeFrom = bundle.getString("template_come_from");
        }
        interactionDetector = this.rootView.findViewById(
          com.planner.journal.R.id.interactionDetectorView);
        tabLayout = this.rootView.findViewById(
          com.planner.journal.R.id.recyclerTabLayout);
        errorView = this.rootView.findViewById(
          com.planner.journal.R.id.errorView);
        viewPager = this.rootView.findViewById(
          com.planner.journal.R.id.viewpager);
        errorLabel = this.rootView.findViewById(
          com.planner.journal.R.id.labelError);
        errorProgressBar = this.rootView.findViewById(
          com.planner.journal.R.id.errorProgressBar);
        progressText = this.rootView.findViewById(
          com.planner.journal.R.id.txtProgressIndicator);
        aiAssistantAnimation = this.rootView.findViewById(
          com.planner.journal.R.id.aiAssistantLottie);
        aiTooltip = this.rootView.findViewById(
          com.planner.journal.R.id.tvAIAssistantTooltip);
        bottomTopButton =
          this.rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        // errorLabel is used here without a null check, so the inflated layout must contain
        // labelError; the string's placeholder receives the app name.
        errorLabel.setText(
          String.format(this.getString(com.planner.journal.R.string.err_error_list),
                        this.getString(com.planner.journal.R.string.app_name)));
        if (aiAssistantAnimation != null) {
            // The int passed to FragmentClickListener2 picks the action: 0 for the assistant
            // animation, 1 for the tooltip and 2 for the back-to-top button.
            aiAssistantAnimation.setOnClickListener(
              new FragmentClickListener2(this, 0));
        }

        if (aiTooltip != null) {

            aiTooltip.setOnClickListener(
              new FragmentClickListener2(this, 1));
        }

        if (bottomTopButton != null) {

            bottomTopButton.setOnClickListener(
              new FragmentClickListener2(this, 2));
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    /**
     * Runs when the view hierarchy is torn down while the fragment itself may live on; dropping
     * the references here keeps destroyed views from being held.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // -------------------------Release Resources of view
        if (this.viewPager != null) {
            // The pager's pages and adapter are detached before the reference is dropped.
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }

        if (this.tabLayout != null) {
            this.tabLayout = null;
        }

        if (this.progressText != null) {
            this.progressText = null;
        }

        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.popupWindow != null) {
            // Dismissed so the popup is not left showing after its anchor's view is gone.
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }

        if (this.errorLabel != null) {
            this.errorLabel = null;
        }
        // ----------------------------- Release Resources is end

        uiHandler.removeCallbacks(pendingRunnable);
    }

    /**
     * Second caller of releaseResources; if onDestroy already ran, every null check skips its
     * step.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onItemClick(int position, String name) {}

    /**
     * Cancels the delayed task so it cannot run while paused; onResume schedules it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        uiHandler.removeCallbacks(pendingRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // favoriteDialog is a shared static, so a dialog left open from an earlier screen is
        // closed on return.
        if (this.isAdded() && AppUtils2.favoriteDialog != null && AppUtils2.favoriteDialog.isShowing()) {
            AppUtils2.favoriteDialog.dismiss();
        }
        // Compares the snapshots from onViewCreated: a changed favorites string updates only that
        // snapshot, and only when it is unchanged is the billing flag compared and updated.
        // Example: stored token "a", current "b" and billing also changed gives lastSessionToken
        // "b" now and the billing snapshot refreshed on a later resume.
        if (this.lastSessionToken != null) {
            String sessionToken =
              AppPreferences.getInstance().convertFavoritesToMultiPage();
            if (!this.lastSessionToken.equals(sessionToken)) {
                this.lastSessionToken = sessionToken;

            } else if (this.lastBillingSupported !=
              AppPreferences.getInstance().isBillingSupported()) {

                this.lastBillingSupported =
                  AppPreferences.getInstance().isBillingSupported();
            }
        } else if (this.lastBillingSupported !=
          AppPreferences.getInstance().isBillingSupported()) {
            this.lastBillingSupported =
              AppPreferences.getInstance().isBillingSupported();
        }
        // The static flag is cleared before acting so only one resume handles it; the
        // AiResultBottomSheet tagged "yp3" is looked up in the child manager first, then the
        // parent, and told to hide its loading views only if attached.
        if (ApiConstants.aiStateChanged) {
            ApiConstants.aiStateChanged = false;
            this.hideAiAssistant();
            Fragment bottomSheet =
              this.getChildFragmentManager().findFragmentByTag("yp3");
            if (!(bottomSheet instanceof AiResultBottomSheet)) {
                bottomSheet =
                  this.getParentFragmentManager().findFragmentByTag("yp3");
            }
            if (bottomSheet instanceof AiResultBottomSheet &&
              bottomSheet.isAdded()) {
                ((AiResultBottomSheet)bottomSheet).hideLoadingViews();
            }
        }
        // Removing before posting keeps a single pending copy across repeated resumes; the
        // interaction listener is installed on each such resume.
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean(
          "is_sync_dialog_shown", false) &&
          !AppPreferences.getInstance().isUserSignedIn()) {
            uiHandler.removeCallbacks(pendingRunnable);
            uiHandler.postDelayed(pendingRunnable, 3000L);
            if (this.interactionDetector != null) {
                this.interactionDetector.setListener(
                  new ForwardingCallback(this, 21));
            }
        }
    }

    /**
     * Takes the onResume baselines, wires the error view and page listener, then starts loading;
     * viewPager is used without a null check, so onCreateView must have found it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Baseline that onResume compares against to notice a change in stored favorites.
        this.lastSessionToken =
          AppPreferences.getInstance().convertFavoritesToMultiPage();
        this.lastBillingSupported =
          AppPreferences.getInstance().isBillingSupported();
        if (this.errorView != null) {
            this.errorView.setOnClickListener(
              new ClickRouter(this, 28));
        }
        AppPreferences.getInstance().getForYouEnabled();
        this.viewPager.addOnPageChangeListener(
          new TemplatePageListener(this, 2));
        this.loadTemplates();
    }

    /**
     * Calls showTooltip, marks the static tooltipSeen for all instances, and shows or hides the
     * back-to-top button to match the flag, changing visibility only when it differs. Example:
     * true with the button GONE makes it VISIBLE; true with it already VISIBLE leaves it
     * untouched.
     */
    public final void onTooltipVisibilityChanged(boolean tooltipShown) {
        this.showTooltip();

        tooltipSeen = true;
        if (this.bottomTopButton != null) {
            if (tooltipShown &&
              this.bottomTopButton.getVisibility() != View.VISIBLE) {
                this.bottomTopButton.setVisibility(View.VISIBLE);

            } else if (!tooltipShown &&
              this.bottomTopButton.getVisibility() != View.GONE) {
                this.bottomTopButton.setVisibility(View.GONE);
            }
        }
    }

    public final void onTemplateSelected(Object object) {}

    /**
     * Refreshes the saved favorites, inflates the long-press popup, sets its favorite icon and
     * text from whether the template's json id is among the favorites, records that result on the
     * template, positions the popup over the pressed view and wires the edit, favorite and share
     * actions. Nothing happens while the activity is not alive.
     */
    public final void showFavoritePopup(View view, Object object) {
        int x2;
        int x;
        if (AppUtils2.isContextAlive(this.activity)) {
            String favorites =
              AppPreferences.getInstance().convertFavoritesToMultiPage();
            // A null or empty stored string leaves the previous favoriteTemplates list in place.
            if (favorites != null && !favorites.isEmpty()) {
                Type type = new PageDesignListTypeToken().getType();
                this.favoriteTemplates =
                  (ArrayList)JsonUtils.getInstance().fromJson(
                    favorites, type);
            }
            View contentView =
              ((LayoutInflater)this.activity.getSystemService(
                "layout_inflater")).inflate(
              com.planner.journal.R.layout.pw_popup_template_click, null);
            ((CardView)contentView.findViewById(com.planner.journal.R.id.lay_popup_card_view)).setCardElevation(
              5.0f);
            View relativeLayout =
              contentView.findViewById(com.planner.journal.R.id.layEdit);
            RelativeLayout layAddToFavorites =
              contentView.findViewById(com.planner.journal.R.id.layAddToFavorites);
            RelativeLayout layShare =
              contentView.findViewById(com.planner.journal.R.id.layShare);

            ImageView favIcon = (contentView.findViewById(com.planner.journal.R.id.btnFavorite));
            TextView txtFavourites =
              contentView.findViewById(com.planner.journal.R.id.txtFavourites);
            PageTemplate pageTemplate = null;
            // Only a PageTemplate gets the current categoryName stamped on it; any other object
            // leaves pageTemplate null and the popup in its add-to-favorites state.
            if (object != null && object instanceof PageTemplate) {
                pageTemplate = (PageTemplate)object;
                pageTemplate.setCategoryName(this.categoryName);
            }
            if (pageTemplate != null &&
              pageTemplate.getJsonId() != null) {
                boolean isFavorite = false;
                // Linear scan over the saved list; entries that are null or lack a json id are
                // skipped, and the first equal id wins.
                if (this.favoriteTemplates != null &&
                  this.favoriteTemplates.size() > 0 &&
                  this.favoriteTemplates != null &&
                  this.favoriteTemplates.size() != 0) {
                    for (int i = 0; i < this.favoriteTemplates.size(); ++i) {
                        if (this.favoriteTemplates.get(i) == null ||
                          ((PageTemplate)this.favoriteTemplates.get(i)).getJsonId() ==
                            null)
                            continue;
                        ((PageTemplate)this.favoriteTemplates.get(
                          i)).getJsonId();
                        // Compared with equals, so ids match by value rather than by object
                        // identity.
                        if (!pageTemplate.getJsonId().equals(
                          ((PageTemplate)this.favoriteTemplates.get(
                            i)).getJsonId()))
                            continue;
                        favIcon.setVisibility(View.VISIBLE);
                        pageTemplate.setFavorite(Boolean.TRUE);
                        favIcon.setImageResource(
                          com.planner.journal.R.drawable.ic_selected_favorite_longpress);
                        txtFavourites.setText(
                          this.getString(com.planner.journal.R.string.remove_from_favorites));
                        isFavorite = true;
                        break;
                    }
                }
                // not found in the saved favorites
                if (!isFavorite) {
                    favIcon.setImageResource(
                      com.planner.journal.R.drawable.ic_favorite_longpress);
                    pageTemplate.setFavorite(Boolean.FALSE);
                    txtFavourites.setText(
                      this.getString(com.planner.journal.R.string.add_to_favorites));
                }
            } else {
                favIcon.setImageResource(
                  com.planner.journal.R.drawable.ic_favorite_longpress);
                if (pageTemplate != null) pageTemplate.setFavorite(Boolean.FALSE);
                txtFavourites.setText(
                  this.getString(com.planner.journal.R.string.add_to_favorites));
            }
            // -2 is WRAP_CONTENT for width and height; the last argument makes the popup
            // focusable.
            this.popupWindow =
              new PopupWindow(
                contentView, -2, -2, true);
            this.popupWindow.setElevation(20.0f);
            int[] ints = new int[2];
            view.getLocationInWindow(ints);
            int width = view.getWidth();
            int height = view.getHeight();
            // Measuring with UNSPECIFIED specs gives the content's natural height, needed for
            // centring before the popup is shown.
            contentView.measure(
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentView.getMeasuredWidth();
            int measuredHeight =
              contentView.getMeasuredHeight();
            // x is the anchor's left edge in the window plus a quarter of its width; y centres the
            // popup vertically on the anchor. Example: anchor at (100, 400) sized 200 by 120 with
            // a popup 80 high gives x = 150 and y = 400 + 60 - 40 = 420.
            x2 = ints[0] + width / 4;
            x = ints[1] + height / 2 -
              measuredHeight / 2;
            // Gravity 0 places x and y from the window's top-left corner.
            this.popupWindow.showAtLocation(view, 0, x2, x);
            // x2 is reused as an action code: 0 for the edit row and 24 for the favorite row; the
            // share row passes 1.
            x2 = 0;
            relativeLayout.setOnClickListener(
              new TemplatePopupAction(this, object, x2));
            x2 = 24;
            layAddToFavorites.setOnClickListener(
              new MultiActionClickListener(
                this, x2, favIcon, pageTemplate));

            layShare.setOnClickListener(
              new TemplatePopupAction(this, object, 1));
        }
    }

    public final void onPositionChanged(int position) {}

    /**
     * The tab index is used directly as the page index, which holds because categories and
     * fragments share order, with For You at index 0 in both.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns how far the target view's centre lies from the centre of the helper's layout space;
     * negative means left of centre. Example: decorated start 300 and width 200 give a centre of
     * 400; with clipping, padding 16 and total space 1048 give 16 + 524 = 540, so the result is
     * -140. The clip flag comes from the first argument, while padding and width come from the
     * helper's own layout manager.
     */
    public static int calculateCenterOffset(LinearLayoutManager layoutManager,
      View targetView, AxisHelper snapHelper) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager helper =
          snapHelper.layoutManager;
        int n = snapHelper.getDecoratedStart(targetView);
        int decoratedMeasurement = snapHelper.getDecoratedMeasurement(targetView) / 2;
        int n3 = n + decoratedMeasurement;

        int n2;
        if (layoutManager.getClipToPadding()) {
            n2 = helper.getPaddingLeft() + snapHelper.getTotalSpace() / 2;
        } else {
            n2 = helper.getWidth() / 2;
        }
        return n3 - n2;
    }

    /**
     * No-op unless the assistant is shown; clearing the flag lets showAiAssistant run again.
     */
    public final void hideAiAssistant() {
        if (!this.isAiAnimating) return;

        if (this.aiAssistantAnimation != null) {
            this.aiAssistantAnimation.setVisibility(View.GONE);
            this.aiAssistantAnimation.cancelAnimation();
        }
        if (this.aiTooltip != null) {

            this.aiTooltip.setVisibility(View.GONE);
        }
        this.isAiAnimating = false;
    }

    /**
     * Builds a fresh tab adapter on each call over the current categories list, copies
     * selectedIndex into it and registers this fragment as its listener, so tab clicks reach
     * onItemClick. Needs tabLayout and a live activity.
     */
    public final void setupAdapter() {

        if (this.tabLayout == null ||
          !AppUtils2.isContextAlive(this.activity)) {
            return;
        }
        this.categoryAdapter =
          new CatalogAdapterHolder(this.activity, this.categories);

        this.categoryAdapter.selectedIndex = this.selectedIndex;

        this.categoryAdapter.listener = this;
        this.tabLayout.setAdapter(this.categoryAdapter);
    }

    /**
     * Clears the categories and notifies the pager first, so pages reflect the empty list. A null
     * or empty response shows progress and starts the StoreHelper request; a non-empty one
     * prepends For You when enabled, appends the converted list, rebuilds tabs and pages and hides
     * the error and progress views. Returns at once when categories is null after
     * releaseResources.
     */
    public final void updateCategories(CategoryListResponse response) {
        if (this.categories == null) return;
        this.categories.clear();

        if (this.pagerAdapter != null) {

            this.pagerAdapter.notifyDataSetChanged();
        }

        // check empty response
        if (response == null || response.getResponse() == null ||
          response.getResponse().getCategoryList() == null ||
          response.getResponse().getCategoryList().isEmpty()) {

            if (this.helper != null) {
                if (this.progressText != null)
                    this.progressText.setVisibility(View.VISIBLE);
                // callback is a static field, so the newest fragment to reach here replaces any
                // earlier fragment's callback.
                StoreHelper.callback =
                  new ActionDispatcher(
                    this, 8);

                // Skips starting a second request while one is running; the callback is replaced
                // either way.
                if (!StoreHelper.isRequestRunning)
                    this.helper.start();
            }
            return;
        }

        if (this.forYouEnabled) {
            // Inserted into a list just cleared, so it ends up first; id -123 is what
            // loadFragments matches.
            this.categories.add(0, new Category(-123, "For You", 0, ""));
        }

        Collection list = RectScaleUtils.convertList(
          response.getResponse().getCategoryList());
        this.categories.addAll(list);

        this.setupAdapter();
        this.loadFragments(this.viewPager);
        if (this.errorView != null)
            this.errorView.setVisibility(View.GONE);
        if (this.progressText != null)
            this.progressText.setVisibility(View.GONE);
        if (this.errorProgressBar != null)
            this.errorProgressBar.setVisibility(View.GONE);
    }

    /**
     * Installs a new pager adapter on the child fragment manager and links the tabs. Passing null
     * to updateCategories always takes its empty branch, clearing categories and starting the
     * StoreHelper request, so setupAdapter then builds tabs over an empty list until data arrives.
     */
    public final void setupViewPager() {
        if (!this.isAdded()) return;
        this.pagerAdapter = new TabFragmentPagerAdapter(
          this, this.getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);

        if (this.tabLayout != null) {
            this.tabLayout.setUpWithViewPager(this.viewPager);
        }
        this.updateCategories(null);

        this.setupAdapter();
    }

    /**
     * Rebuilds one page fragment per category, creating an adapter on the parent fragment manager
     * only when none exists. Any Throwable is printed and swallowed, which can leave fragments
     * partly built.
     */
    public final void loadFragments(PW_MyViewPager pagerView) {
        try {
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new TabFragmentPagerAdapter(
                  this, this.getParentFragmentManager());
                if (pagerView != null)
                    pagerView.setAdapter(this.pagerAdapter);
            }

            if (this.fragments != null) {
                this.fragments.clear();
            }
            if (this.categories != null && this.fragments != null) {
                int favIdx = -1;
                // When set, the first category whose name equals the deep-link name ignoring case
                // becomes favIdx; a null or empty deep-link name matches nothing, leaving -1.
                if (AppSession.getInstance().restoreSavedCategory) {
                    for (int i = 0; i < this.categories.size(); ++i) {
                        if (AppPreferences.getInstance().getDeeplinkCategoryName(
                          ) == null ||
                          AppPreferences.getInstance().getDeeplinkCategoryName(
                            ).isEmpty())
                            continue;
                        String name =
                          AppPreferences.getInstance().getDeeplinkCategoryName(
                            );
                        if (((Category) this.categories.get(
                           i)).getName() != null &&
                          ((Category) this.categories.get(
                             i)).getName().equalsIgnoreCase(name)) {
                            favIdx = i;
                            break;
                        }
                    }
                }
                for (int i = 0; i < this.categories.size(); ++i) {
                    // The For You category becomes a DesignListFragment at the front, told to show
                    // favorites only when no deep-link category matched.
                    if (((Category) this.categories.get(i)).getCatalogId() == -123) {
                        if (this.forYouEnabled) {
                            boolean showFavorite = favIdx == -1;
                            DesignListFragment designFragment =
                              DesignListFragment.newInstance(ApiConstants.MIN_COUNT, this.comeFrom, showFavorite);
                            designFragment.listener = this;
                            this.fragments.add(0, designFragment);
                        }
                        continue;
                    }
                    // With a deep-link match, only the matched index gets the featured instance.
                    // Example: [For You, Planner, Habits] with "habits" gives [design page,
                    // Planner normal, Habits featured].
                    if (favIdx != -1) {

                        SampleImageListFragment cvt = (favIdx == i) ?
                          SampleImageListFragment.newFeaturedInstance(((Category) this.categories.get(
                            i)).getName(), ApiConstants
                            .MIN_COUNT,
                                 ((Category) this.categories.get(
                                   i)).getCatalogId(), this.comeFrom) :
                          SampleImageListFragment.newInstance(ApiConstants.MIN_COUNT,
                                 ((Category) this.categories.get(
                                   i)).getCatalogId(),
                                 ((Category) this.categories.get(
                                   i)).getName(), this.comeFrom,
                                 (Category) this.categories.get(
                                   i));
                        cvt.listener = this;
                        this.fragments.add(cvt);
                        continue;
                    }
                    // Without a match, index 0 is featured; when For You occupies index 0 it was
                    // already handled by the continue above, so no category page is featured.
                    SampleImageListFragment cvt2 = (i == 0) ?
                      SampleImageListFragment.newFeaturedInstance(((Category) this.categories.get(
                        i)).getName(), ApiConstants
                        .MIN_COUNT,
                             ((Category) this.categories.get(
                               i)).getCatalogId(), this.comeFrom) :
                      SampleImageListFragment.newInstance(ApiConstants.MIN_COUNT,
                             ((Category) this.categories.get(
                               i)).getCatalogId(),
                             ((Category) this.categories.get(
                               i)).getName(), this.comeFrom,
                             (Category) this.categories.get(
                               i));

                    cvt2.listener = this;
                    this.fragments.add(cvt2);
                }
            }
            // Notified after the list is rebuilt so the pager picks up the new page count; the
            // posted task runs later on the main thread, after this pass.
            if (this.pagerAdapter != null) {
                this.pagerAdapter.notifyDataSetChanged();
            }
            (new Handler(Looper.getMainLooper())).post(new TemplateListTask(
              this, 1));
            return;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early within 2000 ms of lastCheckTime, when the tooltip is not VISIBLE (0) or while
     * a posted check is pending. Otherwise it posts the check to the tooltip view and marks it
     * pending.
     */
    public final void showTooltip() {
        if (System.currentTimeMillis() - this.lastCheckTime < 2000L)
            return;
        if (this.aiTooltip.getVisibility() != 0)
            return;
        if (this.isCheckPending) return;

        if (this.aiTooltip != null &&
          this.aiTooltip.getVisibility() == View.VISIBLE) {

            // View.post runs the task later on the UI thread; isCheckPending blocks further posts
            // until it is cleared.
            this.aiTooltip.post(new TemplateListTask(
              this, 0));

            this.isCheckPending = true;
        } else if (this.aiAssistantAnimation != null &&
          this.aiAssistantAnimation.getVisibility() == View.VISIBLE &&
          !this.aiAssistantAnimation.isAnimating()) {
            this.aiAssistantAnimation.playAnimation();
        }
    }

    /**
     * Builds the editor arguments from the current template and calls startEditActivity. An
     * offline template (isOffline == 1) sends offline flag 1, json id 0 and its re-edit id or -1;
     * an online one with no re-edit id (null or -1) sends its json id and -1; otherwise json id 0
     * and the re-edit id. The category name prefers the template's catalog name over categoryName.
     */
    public final void openTemplate() {
        if (this.template != null) {
            String pagesSequence = this.template.getPagesSequence();
            this.template.getIsPortrait();
            // A comma-separated sequence such as "3,1,2" becomes ["3", "1", "2"]; null or empty
            // gives an empty list.
            ArrayList pageSeqList = pagesSequence != null &&
              !pagesSequence.isEmpty() ?
              new ArrayList(Arrays.asList(pagesSequence.split(","))) :
              new ArrayList();

            String multipleImageObject =
              this.template.getMultipleImages();
            String bundleImageObject =
              this.template.getBundleImages();
            String categoryName =
              this.template.getCatalogName() != null &&
                !this.template.getCatalogName().isEmpty() ?
                this.template.getCatalogName() : this.categoryName;

            if (this.template.getIsOffline() == 1) {
                String jsonObject = JsonUtils.getInstance().toJson(
                  this.template, PageTemplate.class);
                this.template.getSampleImg();
                this.template.getWidth();
                this.template.getHeight();
                this.startEditActivity(1, 0, jsonObject,
                                       this.template.getReEdit_Id() != null ?
                                         this.template.getReEdit_Id(
                                           ) : -1,
                                       multipleImageObject, bundleImageObject,
                                       pageSeqList,
                                       this.template.getIsFree(),
                                       this.template.getTemplateName(),
                                       this.template.getTemplateDescription(),
                                       this.template.getIsPortrait(),
                                       this.template.getCoverImg(),
                                       categoryName);
            } else if (this.template.getReEdit_Id() == null ||
              this.template.getReEdit_Id() == -1) {
                String jsonObject = JsonUtils.getInstance().toJson(
                  this.template, PageTemplate.class);
                // getJsonId is unboxed here, so on this path it must not be null.
                int jsonId = this.template.getJsonId();
                this.template.getSampleImg();
                this.template.getWidth();
                this.template.getHeight();

                this.startEditActivity(0, jsonId, jsonObject, -1,
                                       multipleImageObject, bundleImageObject,
                                       pageSeqList,
                                       this.template.getIsFree(),
                                       this.template.getTemplateName(),
                                       this.template.getTemplateDescription(),
                                       this.template.getIsPortrait(),
                                       this.template.getCoverImg(),
                                       categoryName);
            } else {
                String jsonObject = JsonUtils.getInstance().toJson(
                  this.template, PageTemplate.class);
                this.template.getSampleImg();
                this.template.getWidth();
                this.template.getHeight();
                this.startEditActivity(0, 0, jsonObject,
                                       this.template.getReEdit_Id(),
                                       multipleImageObject, bundleImageObject,
                                       pageSeqList,
                                       this.template.getIsFree(),
                                       this.template.getTemplateName(),
                                       this.template.getTemplateDescription(),
                                       this.template.getIsPortrait(),
                                       this.template.getCoverImg(),
                                       categoryName);
            }
        }
    }

    /**
     * Launches PW_EditActivity, doing nothing while the activity is not alive. n is the offline
     * flag, n2 the json id, n3 the re-edit id and string the template JSON; n4 is sent as both
     * is_pro and is_free_template, and string4 as template_name twice with the same value.
     */
    public final void startEditActivity(int n, int n2, String string,
      int n3, String string2, String string3, ArrayList list,
      int n4, String string4, String string5, int n5, String string6,
      String string7) {
        if (!AppUtils2.isContextAlive(this.activity)) {
            return;
        }
        Objects.toString(list);
        // The type is 2 when a non-empty cover image is given, otherwise 1; the same value is sent
        // as template_type and journal_type. Example: cover "" gives 1.
        int n6 = 1;
        if (string6 != null && !string6.isEmpty()) {
            n6 = 2;
        }
        Intent intent = new Intent(
          this.activity, PW_EditActivity.class);
        intent.putExtra("is_from", "templates_tab");

        intent.putExtra("template_name", string4);
        intent.putExtra("is_pro", n4);
        intent.putExtra("template_type", n6);
        intent.putExtra("category_name", string7);
        intent.putExtra("is_offline", n);
        intent.putExtra("is_my_design", 0);
        intent.putExtra("json_id", n2);
        intent.putExtra("re_edit_id", n3);
        intent.putExtra("multiple_images_obj", string2);
        intent.putExtra("bundle_images_obj", string3);

        // A raw ArrayList goes in through the Serializable overload of putExtra.
        intent.putExtra("multiple_img_sequence", list);

        intent.putExtra("is_free_template", n4);
        intent.putExtra("template_description", string5);
        intent.putExtra("template_name", string4);
        intent.putExtra("is_portrait", n5);
        intent.putExtra("json_obj", string);
        intent.putExtra("journal_type", n6);
        intent.putExtra("cover_img", string6);
        this.startActivity(intent);
    }

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean tooltipSeen = false;

    /**
     * Hides the progress bar in both cases and shows the error view only when categories is null
     * or empty; does nothing unless both views are bound.
     */
    public final void updateErrorState() {
        if (this.errorView == null || this.errorProgressBar == null)
            return;

        if (this.categories == null || this.categories.size() == 0) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorProgressBar.setVisibility(View.GONE);
        } else {
            this.errorView.setVisibility(View.GONE);
            this.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the category stamped on templates in showFavoritePopup and as the fallback name in
     * openTemplate.
     */
    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /** Set while a template opened from the popup is on its way; the refresh task clears it. */
    public boolean isBusy;

    /**
     * A category page was scrolled as far as the AI assistant's page limit: the assistant shows,
     * as the AI result sheet shows it at the same point.
     */
    @Override
    public void onPageLimitReached() {
        // showAiAssistant re-checks the host setting and the remote config, so reaching the limit
        // can hide the assistant instead.
        showAiAssistant();
    }
}
