/*
 * One callback object shared by many screens: the kind value fixed at construction picks which
 * behaviour a shared callback method runs, and target holds the screen, fragment or helper that
 * the behaviour acts on. A caller builds one with its owning object and a kind code and hands it
 * to an adapter, dialog, store or worker. When that source fires, the method either switches on
 * kind or casts target straight to the type it expects, so a kind paired with the wrong target
 * type fails with ClassCastException. The shared instance from getInstance is the exception: its
 * target is the first-experience config, which can be replaced from a stored JSON string. Several
 * handlers check that the host activity or fragment is still alive or added before touching views,
 * because results can arrive after the screen has gone.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActionDispatcher implements NestedScrollView.OnScrollChangeListener, JsonListUpdateListener, ElementPresenter, ActionListener2, SignInListener, PageChangeListener, PurchaseStateListener, TemplateSelectedListener, StickerListener, ResultListener2, TaskResultListener, OnCloseListener, LifecycleListener, SaveCallback2, Observer, CategoryCallback {
    /**
     * Shared object created lazily by getInstance with kind 26; its target is the
     * FirstExperienceConfig that shouldShowFirstExperience reads.
     */
    public static ActionDispatcher instance;
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * The object the callbacks work on; its runtime type must match the cast in the branch that
     * kind selects. It is not final because loadConfig swaps in a parsed config.
     */
    public Object target;

    /**
     * Leaves target null, so it suits only branches that never read target, such as onError for
     * kind 17, which reads only a static field.
     */
    public ActionDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The usual constructor: the owning screen or helper is stored as target, and kind selects the
     * behaviour for it.
     */
    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 29 and keeps only the reminder store as target; the worker argument is not
     * stored.
     */
    public ActionDispatcher(ReminderDeleteWorker reminderDeleteWorker, ReminderApi reminderStore) {
        this.kind = 29;
        this.target = reminderStore;
    }

    /**
     * Starts the shared instance with a freshly constructed config, so target is already non-null.
     * shouldShowFirstExperience therefore never calls loadConfig on its own, and loadConfig must
     * be called for the stored JSON to replace this default.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher(new FirstExperienceConfig(), 26);
        }
        return instance;
    }

    /**
     * Target is a SearchOwner that bundles a page's search callback, its pending-request counter
     * and its result list; the page's finishSearch receives all three so it can settle this
     * request's share of the search.
     */
    public void handleFailure(Throwable th) {
        SearchOwner searchOwner = (SearchOwner) this.target;
        SearchCallback searchCallback = searchOwner.callback;
        AtomicInteger atomicInteger = searchOwner.pendingCount;
        ArrayList arrayList = searchOwner.results;
        PageFragment pageFragment = searchOwner.page;
        // Every exit runs finishSearch once with the same three values: the normal path after the
        // try, an Exception (handled, then return) or any other Throwable (rethrown after
        // finishSearch).
        try {
            String str = pageFragment.TAG;
        } catch (Exception e) {
            float f = PageFragment.canvasDensity;
            pageFragment.finishSearch(arrayList, atomicInteger, searchCallback);
            return;
        } catch (Throwable th2) {
            float f2 = PageFragment.canvasDensity;
            pageFragment.finishSearch(arrayList, atomicInteger, searchCallback);
            throw th2;
        }
        pageFragment.finishSearch(arrayList, atomicInteger, searchCallback);
    }

    /**
     * A picked suggestion only puts its text into the owner's text; nothing else is searched here.
     */
    public void handleSelection(SearchSuggestion suggestion) {
        ((SearchOwner) this.target).applyText(suggestion.text);
    }

    /**
     * Merges an upload or sync update for one planner into the folder screen's list. A finished
     * upload first takes its timestamps, design id and sync flag from the stored database row. The
     * matching list entry, found by reEdit id, then takes those values and is redrawn at its
     * position. lastUpdatedItem records the update whether or not a list entry matched.
     */
    public void onItemUpdated(MultiPageJsonList multiPageJsonList) {
        int i;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.target;
        // Returns before anything changes, and before lastUpdatedItem is set, when the update is
        // null or the screen's adapter or list is not built yet.
        if (multiPageJsonList == null || pW_FolderEditActivity.adapter == null || pW_FolderEditActivity.designList == null) {
            String str = pW_FolderEditActivity.TAG;
            return;
        }
        String str2 = pW_FolderEditActivity.TAG;
        Objects.toString(multiPageJsonList.uploadStatus);
        // Only a DONE status pulls values from the database row with the same reEdit id, so the
        // stored timestamps, design id and sync flag overwrite the ones the update carried. With
        // no stored row the update keeps its own values.
        if (multiPageJsonList.uploadStatus == UploadStatus.DONE) {
            MultiPageJsonList q = pW_FolderEditActivity.getDatabase().getJsonListByReEditId(multiPageJsonList.getReEdit_Id(), false);
            if (q != null) {
                String str3 = pW_FolderEditActivity.TAG;
                multiPageJsonList.setUpdatedTime(q.getUpdatedTime());
                multiPageJsonList.setCreatedTime(q.getCreatedTime());
                multiPageJsonList.setDesignId(q.getDesignId());
                multiPageJsonList.setSyncFailed(q.getSyncFailed());
                String str4 = pW_FolderEditActivity.TAG;
                multiPageJsonList.getUpdatedTime();
            }
        }
        // Linear search by reEdit id: an entry or an update with a null id never matches. For
        // example, a list of three with the match at index 1 sets i to 1, while no match leaves i
        // at -1.
        int i2 = 0;
        while (true) {
            if (i2 >= pW_FolderEditActivity.designList.size()) {
                i = -1;
                break;
            }
            MultiPageJsonList multiPageJsonList2 = pW_FolderEditActivity.designList.get(i2);
            if (multiPageJsonList.getReEdit_Id() != null && multiPageJsonList2.getReEdit_Id() != null && multiPageJsonList.getReEdit_Id().equals(multiPageJsonList2.getReEdit_Id())) {
                String str5 = pW_FolderEditActivity.TAG;
                multiPageJsonList2.getDesignId();
                multiPageJsonList.getDesignId();
                // Null times in the update leave the entry's existing times in place, but the
                // design id, sync flag and upload status are always copied, null or not.
                if (multiPageJsonList.getCreatedTime() != null) {
                    multiPageJsonList2.setCreatedTime(multiPageJsonList.getCreatedTime());
                }
                if (multiPageJsonList.getUpdatedTime() != null) {
                    multiPageJsonList2.setUpdatedTime(multiPageJsonList.getUpdatedTime());
                }
                String str6 = pW_FolderEditActivity.TAG;
                multiPageJsonList2.getUpdatedTime();
                multiPageJsonList2.setDesignId(multiPageJsonList.getDesignId());
                multiPageJsonList2.setSyncFailed(multiPageJsonList.getSyncFailed());
                multiPageJsonList2.uploadStatus = multiPageJsonList.uploadStatus;
                String str7 = pW_FolderEditActivity.TAG;
                multiPageJsonList2.getSyncFailed();
                i = i2;
                break;
            }
            i2++;
        }
        String str8 = pW_FolderEditActivity.TAG;
        // Redraws only the matched row, and only when no swipe refresh is running; with i at -1
        // nothing is redrawn.
        if (i != -1) {
            SwipeRefreshLayout swipeRefreshLayout = pW_FolderEditActivity.swipeRefreshLayout;
            if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                RecyclerView.Adapter baseAdapter2 = pW_FolderEditActivity.adapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.notifyItemChanged(i);
                }
            }
        }
        pW_FolderEditActivity.lastUpdatedItem = multiPageJsonList;
    }

    /**
     * Sign-in finished for the sync screen: the fragment is marked signed in, then every path ends
     * by telling the static syncListener, if one is set, that sync finished. Because the listener
     * is a static field, whichever fragment set it last is the one told.
     */
    public void refreshContent() {
        SyncYourLibraryFragment syncYourLibraryFragment = (SyncYourLibraryFragment) this.target;
        syncYourLibraryFragment.updateSignInState(true);
        // A dead activity or a detached fragment skips the remaining checks and goes straight to
        // the listener.
        if (!AppUtils2.isActivityAlive(syncYourLibraryFragment.getActivity()) || !syncYourLibraryFragment.isAdded()) {
            SyncListener syncListener = SyncYourLibraryFragment.syncListener;
            if (syncListener != null) {
                syncListener.onSyncFinished();
                return;
            }
            return;
        }
        // Only the main business-card activity has a pending sheet to read; any other host goes
        // straight to the listener.
        if (!(syncYourLibraryFragment.getActivity() instanceof PW_BusinessCardMainActivity)) {
            SyncListener syncListener2 = SyncYourLibraryFragment.syncListener;
            if (syncListener2 != null) {
                syncListener2.onSyncFinished();
                return;
            }
            return;
        }
        Fragment fragment = ((PW_BusinessCardMainActivity) syncYourLibraryFragment.getActivity()).pendingSheet;
        // The pending sheet's step (a sheet waiting for this sign-in; nothing sets pendingSheet,
        // and its call is an R8-renamed member of an unknown class) stands unchanged in
        // ActionDispatcherOtherVersion; the listener, if set, is told the sync finished.
        SyncListener syncListener3 = SyncYourLibraryFragment.syncListener;
        if (syncListener3 != null) {
            syncListener3.onSyncFinished();
        }
    }

    /**
     * A page template was tapped. Kind 7, the design list, logs a template_tap event to both
     * analytics calls, sets the template's category to the list's title and passes the template to
     * the fragment's templateListener. Every other kind is the tag search screen, which fills in
     * missing catalog and category names, logs the same event with search details and ends there.
     */
    @Override
    public void onTemplateSelected(PageTemplate template) {
        switch (this.kind) {
            case 7:
                DesignListFragment designListFragment = (DesignListFragment) this.target;
                // A null template is ignored in this branch; the planner variant below has no such
                // check.
                if (template != null) {
                    // The event always starts as a page template opened from the new-page flow.
                    Bundle bundle = BundleUtils.createBundle("template_type", "Pages", "is_from", "new_page");
                    if (template.getJsonId() != null) {
                        BundleUtils2.putId(template, new StringBuilder(""), bundle, "template_id");
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", template.getTemplateName());
                    }
                    // The template's own catalog name wins; the list's title is used only when the
                    // template has none.
                    if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", template.getCatalogName());
                    } else if (designListFragment.catalogTitle != null && !designListFragment.catalogTitle.isEmpty()) {
                        bundle.putString("category_name", designListFragment.catalogTitle);
                    }
                    // catalogTitle is dereferenced here, so it must not be null when a
                    // template is chosen.
                    if (designListFragment.catalogTitle.equals("For You") && designListFragment.selectedTag != null && !designListFragment.selectedTag.isEmpty()) {
                        // Under the For You title with a selected tag, search_text becomes For You
                        // - followed by the tag after stripBrackets.
                        bundle.putString("search_text", "For You - " + DesignListFragment.stripBrackets(designListFragment.selectedTag));
                    }
                    if (template.getIsFree() != null) {
                        // is_pro is the inverse of isFree: isFree 0 gives is_pro 1, and any other
                        // value, such as 1, gives 0. A null isFree leaves is_pro out of the event.
                        BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle, "is_pro");
                    }
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                    Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                    // Done after logging, so the event keeps the template's own catalog name,
                    // while the listener receives the template with its category set to the list's
                    // title.
                    template.setCategoryName(designListFragment.catalogTitle);
                    TemplateSelectListener templateListener = designListFragment.templateListener;
                    if (templateListener != null) {
                        templateListener.onPageTemplateChosen(template);
                    }
                }
                return;
            default:
                SearchTagFragment searchFragment = (SearchTagFragment) this.target;
                boolean z = SearchTagFragment.isSearching;
                if (template != null) {
                    String catalogName = template.getCatalogName();
                    String categoryName = template.getCategoryName();
                    // A name counts as present only if it is non-null and not blank after
                    // trimming.
                    boolean z2 = catalogName != null && !catalogName.trim().isEmpty();
                    boolean z3 = categoryName != null && !categoryName.trim().isEmpty();
                    // Each name fills in for the other. For example, catalog Weekly with a null
                    // category sets the category to Weekly. When both are blank, both take the
                    // screen's lastSearchQuery.
                    if (!z2 || !z3) {
                        if (z2) {
                            template.setCategoryName(catalogName);
                        } else if (z3) {
                            template.setCatalogName(categoryName);
                        } else {
                            template.setCatalogName(searchFragment.lastSearchQuery);
                            template.setCategoryName(searchFragment.lastSearchQuery);
                        }
                    }
                    Bundle bundle2 = new Bundle();
                    // The template type comes from the cover image: with a non-empty cover it is
                    // logged as Planner, otherwise as Pages.
                    if (template.getCoverImg() == null || template.getCoverImg().isEmpty()) {
                        bundle2.putString("template_type", "Pages");
                    } else {
                        bundle2.putString("template_type", "Planner");
                    }
                    String str = searchFragment.toolName;
                    if (str != null && !str.isEmpty()) {
                        bundle2.putString("is_from", searchFragment.toolName);
                    }
                    if (template.getJsonId() != null) {
                        BundleUtils2.putId(template, new StringBuilder(""), bundle2, "template_id");
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        bundle2.putString("template_name", template.getTemplateName());
                    }
                    if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                        bundle2.putString("category_name", template.getCatalogName());
                    }
                    if (template.getIsFree() != null) {
                        BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle2, "is_pro");
                    }
                    String str2 = searchFragment.searchQuery;
                    if (str2 != null && !str2.isEmpty()) {
                        bundle2.putString("search_text", searchFragment.searchQuery);
                    }
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "template_tap");
                    Analytics2.getDefaultInstance().trackSmartlookEvent(bundle2, "template_tap");
                }
                return;
        }
    }

    /**
     * Planner counterpart of onTemplateSelected. Kind 7 logs the event with type Planner and
     * is_from new_planner and forwards the template to onPlannerTemplateChosen. The search branch
     * is identical to the page version, so the logged type still depends on the cover image. The
     * template is dereferenced at once, so it must not be null.
     */
    @Override
    public final void onPlannerTemplateSelected(PageTemplate template) {
        switch (this.kind) {
            case 7:
                DesignListFragment designListFragment = (DesignListFragment) this.target;
                Bundle bundle2 = BundleUtils.createBundle("template_type", "Planner", "is_from", "new_planner");
                if (template.getJsonId() != null) {
                    BundleUtils2.putId(template, new StringBuilder(""), bundle2, "template_id");
                }
                if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                    bundle2.putString("template_name", template.getTemplateName());
                }
                if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                    bundle2.putString("category_name", template.getCatalogName());
                } else if (designListFragment.catalogTitle != null && !designListFragment.catalogTitle.isEmpty()) {
                    bundle2.putString("category_name", designListFragment.catalogTitle);
                }
                // As in the page variant, catalogTitle must not be null here.
                if (designListFragment.catalogTitle.equals("For You") && designListFragment.selectedTag != null && !designListFragment.selectedTag.isEmpty()) {
                    bundle2.putString("search_text", "For You - " + DesignListFragment.stripBrackets(designListFragment.selectedTag));
                }
                if (template.getIsFree() != null) {
                    BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle2, "is_pro");
                }
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "template_tap");
                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle2, "template_tap");
                // Set after logging, so the listener receives the list's title as the category.
                template.setCategoryName(designListFragment.catalogTitle);
                TemplateSelectListener templateListener = designListFragment.templateListener;
                if (templateListener != null) {
                    templateListener.onPlannerTemplateChosen(template);
                    return;
                }
                return;
            default:
                SearchTagFragment searchFragment = (SearchTagFragment) this.target;
                String catalogName = template.getCatalogName();
                String categoryName = template.getCategoryName();
                boolean z2 = catalogName != null && !catalogName.trim().isEmpty();
                boolean z3 = categoryName != null && !categoryName.trim().isEmpty();
                if (!z2 || !z3) {
                    if (z2) {
                        template.setCategoryName(catalogName);
                    } else if (z3) {
                        template.setCatalogName(categoryName);
                    } else {
                        template.setCatalogName(searchFragment.lastSearchQuery);
                        template.setCategoryName(searchFragment.lastSearchQuery);
                    }
                }
                Bundle bundle = new Bundle();
                if (template.getCoverImg() == null || template.getCoverImg().isEmpty()) {
                    bundle.putString("template_type", "Pages");
                } else {
                    bundle.putString("template_type", "Planner");
                }
                String str = searchFragment.toolName;
                if (str != null && !str.isEmpty()) {
                    bundle.putString("is_from", searchFragment.toolName);
                }
                if (template.getJsonId() != null) {
                    BundleUtils2.putId(template, new StringBuilder(""), bundle, "template_id");
                }
                if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", template.getTemplateName());
                }
                if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", template.getCatalogName());
                }
                if (template.getIsFree() != null) {
                    BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle, "is_pro");
                }
                String str2 = searchFragment.searchQuery;
                if (str2 != null && !str2.isEmpty()) {
                    bundle.putString("search_text", searchFragment.searchQuery);
                }
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                return;
        }
    }

    /**
     * The logo sticker type is stored in a static field before the path is checked, so even an
     * empty path updates it. Bundle.getInt gives 0 when the key is absent.
     */
    @Override
    public void onBundleReceived(Bundle bundle, String str) {
        EdgeToEdgeHelper.logoStickerType = bundle.getInt("logo_sticker_type");
        if (str != null && !str.isEmpty()) {
            PlannerEditorFragment plannerEditorFragment = ((PW_EditorActivity) this.target).editorFragment;
            // The sticker is added only when an editor fragment exists and its view is ready;
            // otherwise the bundle is dropped.
            if (plannerEditorFragment != null && plannerEditorFragment.isViewReady()) {
                ((PageFragment) plannerEditorFragment.getPageFragment()).addLogoSticker(bundle, str);
            }
        }
    }

    public void onTooltipShown() {
        // Held by a TooltipRunnable for a BookModeHelper (a class the tree does not have): no
        // running code constructs this kind, so the body stands unchanged in
        // ActionDispatcherOtherVersion.
    }

    /**
     * Fills target with the first-experience config parsed from the stored string under
     * planwiz_first_experience_config. It reads through the store held as target by the
     * PlannerHost singleton, and a missing store counts as an empty string.
     */
    public void loadConfig() {
        String string;
        CallbackRouter configStore = (CallbackRouter) PlannerHost.getInstance().target;
        if (configStore != null) {
            string = configStore.getString("planwiz_first_experience_config");
        } else {
            string = "";
        }
        // A blank string leaves target as it was.
        if (!string.trim().isEmpty()) {
            try {
                Gson converter = JsonUtils.getConverter();
                converter.getClass();
                FirstExperienceConfig config = converter.fromJson(string, FirstExperienceConfig.class);
                // Only a non-null parse result replaces target; JSON that parses to null, or a
                // parse exception, keeps the previous config.
                if (config != null) {
                    this.target = config;
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
    }

    /**
     * Same answer as shouldShowFirstExperience, including its attempt to load the config.
     */
    public boolean isConfigReady() {
        return shouldShowFirstExperience();
    }

    /**
     * Tries to load only while target is null. If target is still null afterwards, the answer is
     * true, so the first experience shows by default; otherwise the config's isEnabled decides.
     */
    public boolean shouldShowFirstExperience() {
        if ((FirstExperienceConfig) this.target == null) {
            loadConfig();
        }
        FirstExperienceConfig config = (FirstExperienceConfig) this.target;
        return config == null || config.isEnabled();
    }


    /**
     * Marks the fragment signed in before hiding its progress dialog, if it has one; hideProgress
     * uses this.
     */
    public final void dismissDialog() {
        SyncYourLibraryFragment syncYourLibraryFragment = (SyncYourLibraryFragment) this.target;
        syncYourLibraryFragment.updateSignInState(true);
        Dialog dialog = syncYourLibraryFragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The switch has only a default branch, so every kind lands here with a
     * RecurrenceClickListener target whose owner holds the views. With billing supported, the pro
     * badge is hidden (8 is View.GONE) and the options and title are fully opaque. Otherwise the
     * badge shows (0 is View.VISIBLE) and both views are dimmed to half alpha. Each view is
     * null-checked on its own.
     */
    public final void updateViewAlpha() {
        switch (this.kind) {
            // Kind 10 (held object: TooltipTask) stands unchanged in ActionDispatcherOtherVersion.
            default:
                RecurrenceClickListener recurrenceClickListener = (RecurrenceClickListener) this.target;
                if (AppPreferences.getInstance().isBillingSupported()) {
                    View view = recurrenceClickListener.owner.proBadge;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    View view2 = recurrenceClickListener.owner.optionsView;
                    if (view2 != null) {
                        view2.setAlpha(1.0f);
                    }
                    View view3 = recurrenceClickListener.owner.titleView;
                    if (view3 != null) {
                        view3.setAlpha(1.0f);
                        return;
                    }
                    return;
                }
                View view4 = recurrenceClickListener.owner.proBadge;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                View view5 = recurrenceClickListener.owner.optionsView;
                if (view5 != null) {
                    view5.setAlpha(0.5f);
                }
                View view6 = recurrenceClickListener.owner.titleView;
                if (view6 != null) {
                    view6.setAlpha(0.5f);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 17, the onboarding screen, only reads a static field. Every other kind treats target as
     * the rename-cover dialog and posts a DelayedTask of kind 19 to the UI thread, but only while
     * the dialog's activity is alive.
     */
    @Override
    public final void onError() {
        switch (this.kind) {
            case 17:
                int i = PW_OnBoardingQuestionActivity.INITIAL_PHASE;
                return;
            default:
                String[] strArr = RenameCoverDialog.IMAGE_MIME_TYPES;
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) this.target;
                if (AppUtils2.isActivityAlive(renameCoverDialog.activity)) {
                    renameCoverDialog.activity.runOnUiThread(new DelayedTask(this, 19));
                    return;
                }
                return;
        }
    }

    /**
     * Nothing happens on page change.
     */
    public void onPageChanged(int i, int i2) {
    }

    public void onDismissed() {
    }

    public final void onApiReady() {
        // Held by an ApiHost: no running code constructs this kind, so the body stands
        // unchanged in ActionDispatcherOtherVersion.
    }

    /**
     * Kind 8, the Templates tab's category list came (StoreHelper.start): a fragment still added
     * shows the categories as its tabs and pages.
     */
    @Override
    public final void onSuccess(CategoryListResponse response) {
        TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
        // The category list can arrive after the fragment is removed, so the tabs are built only
        // while it is still added.
        if (templateListFragment.isAdded()) {
            templateListFragment.updateCategories(response);
        }
    }

    /**
     * The category list failed. A fragment that is still added shows its error state. The message
     * is shown as a tab tooltip only when the view pager exists and the host is a live main
     * business-card activity.
     */
    public final void onError(String str) {
        TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
        if (templateListFragment.isAdded()) {
            String str2 = templateListFragment.TAG;
            templateListFragment.updateErrorState();
            if (templateListFragment.viewPager != null) {
                String str3 = templateListFragment.TAG;
                if (AppUtils2.isContextAlive(templateListFragment.activity)) {
                    Activity activity = templateListFragment.activity;
                    if (activity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) activity).showTabTooltip(str);
                    }
                }
            }
        }
    }




    /**
     * A cover image was picked for the rename-cover dialog. Only the first picked file is used.
     * Its resolved path must end with one of the accepted extensions and, for a local file, be at
     * most 20971520 bytes. An error message goes to the UI thread; otherwise the path becomes the
     * cover and work on it starts on a background thread.
     */
    public final void onFilesPicked(ArrayList arrayList) {
        RenameCoverDialog renameCoverDialog = (RenameCoverDialog) this.target;
        // A null or empty list, a null first entry or an entry without an original path ends here
        // with no message.
        if (arrayList != null && !arrayList.isEmpty()) {
            PickedFile pickedFile = (PickedImage) arrayList.get(0);
            if (pickedFile == null || pickedFile.originalPath == null) {
                return;
            }
            String path = FileUtils.resolvePath(pickedFile.originalPath);
            // Nothing happens once the dialog's activity is gone or the dialog is detached.
            if (AppUtils2.isActivityAlive(renameCoverDialog.activity) && renameCoverDialog.isAdded()) {
                String errorMessage = null;
                // A null or empty path skips every check, so errorMessage stays null and that path
                // is stored as the cover.
                if (path != null && !path.isEmpty()) {
                    try {
                        String lowerCase = path.toLowerCase();
                        String[] strArr = RenameCoverDialog.IMAGE_EXTENSIONS;
                        int i = 0;
                        while (true) {
                            // Checks exactly the first four entries of IMAGE_EXTENSIONS, so the
                            // array must hold at least four. For example, the path /a/b.JPG is
                            // lowercased to /a/b.jpg; if jpg is among the four, the loop stops
                            // there with no error unless the size check fails, and with no match
                            // it sets the unsupported-format message.
                            if (i >= 4) {
                                errorMessage = renameCoverDialog.getString(R.string.err_cover_image_unsupported_format);
                                break;
                            }
                            if (lowerCase.endsWith("." + strArr[i])) {
                                // Paths that start with http or content are not files on disk, so
                                // their size is not checked.
                                if (!lowerCase.startsWith("http") && !lowerCase.startsWith("content")) {
                                    File file = new File(path);
                                    // 20971520 is 20 × 1024 × 1024, so a local file larger than 20
                                    // MiB is rejected. A file that does not exist passes this
                                    // check.
                                    if (file.exists() && file.length() > 20971520L) {
                                        errorMessage = renameCoverDialog.getString(R.string.err_cover_image_too_large);
                                    }
                                }
                                break;
                            }
                            i++;
                        }
                    } catch (Throwable th) {
                        // Any exception during the checks is swallowed with errorMessage still
                        // null, so the path is accepted.
                        th.getMessage();
                    }
                }
                if (errorMessage != null) {
                    // The error is shown through an ActionRunnable of kind 20 on the UI thread.
                    renameCoverDialog.activity.runOnUiThread(new ActionRunnable(20, this, errorMessage));
                    return;
                }
                // The path goes into slot 0 of the shared holder, and the cover colour is cleared,
                // so an image cover replaces any colour cover.
                String[] strArr2 = renameCoverDialog.coverImageHolder;
                strArr2[0] = path;
                renameCoverDialog.coverColorHolder[0] = null;
                renameCoverDialog.isDismissed = false;
                renameCoverDialog.isImageMode = true;
                renameCoverDialog.isCoverChanged = true;
                Context applicationContext = renameCoverDialog.activity.getApplicationContext();
                // The handler is bound to the main looper so the background task can post its
                // results back to the UI thread. The single-thread executor is passed to the task
                // along with the path and the application context.
                Handler handler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newSingleThreadExecutor();
                executor.execute(new BackgroundTask3(this, applicationContext, path, handler, executor, 2));
            }
        }
    }


    /**
     * Shows the scroll button while the content can still scroll down and hides it at the bottom;
     * canScrollVertically(1) is false at the bottom. Nothing changes until both the button and the
     * scroll view exist.
     */
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HowToAddWidgetFragment scrollHintFragment = (HowToAddWidgetFragment) this.target;
        if (scrollHintFragment.bottomTopButton != null) {
            View scrollContent = scrollHintFragment.scrollView;
            if (scrollContent != null) {
                if (!scrollContent.canScrollVertically(1)) {
                    scrollHintFragment.bottomTopButton.setVisibility(8);
                    return;
                }
                scrollHintFragment.bottomTopButton.setVisibility(0);
            }
        }
    }


    /**
     * Every kind takes the default branch here. Target is an OnboardingViewModel whose host is the
     * multi-page move screen. The move succeeded, so the progress and bottom sheet close, a
     * page-moved snackbar shows if the title view exists, and the screen finishes with RESULT_OK
     * (-1) and extras that ask the main screen to refresh its list.
     */
    @Override
    public final void onFinished() {
        switch (this.kind) {
            // Kind 4 (held object: FolderDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            // Kind 9 (held object: DesignDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            default:
                int i2 = PW_MultiPageMoveActivity.ZERO_FLAG;
                OnboardingViewModel onboardingViewModel = (OnboardingViewModel) this.target;
                ((PW_MultiPageMoveActivity) onboardingViewModel.host).hideProgressDialog();
                Dialog dialog2 = ((PW_MultiPageMoveActivity) onboardingViewModel.host).bottomSheetDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                PW_MultiPageMoveActivity pW_MultiPageMoveActivity = (PW_MultiPageMoveActivity) onboardingViewModel.host;
                TextView textView = pW_MultiPageMoveActivity.templateNameView;
                if (textView != null) {
                    String string2 = pW_MultiPageMoveActivity.getString(R.string.page_moved);
                    AppUtils2.showSnackbarOnUi((PW_MultiPageMoveActivity) onboardingViewModel.host, textView, string2);
                }
                // setResult must come before finish, or the calling screen would not receive the
                // result and its refresh extras.
                Intent putExtra2 = new Intent((PW_MultiPageMoveActivity) onboardingViewModel.host, PW_BusinessCardMainActivity.class).putExtra("is_come_from_splash_screen", false).putExtra("EXTRA_REFRESH_CDS_LIST", true);
                ((PW_MultiPageMoveActivity) onboardingViewModel.host).setResult(-1, putExtra2);
                ((PW_MultiPageMoveActivity) onboardingViewModel.host).finish();
                return;
        }
    }

    /**
     * Kind 6 reaches the folder screen through the AppTaskRunnable held as target and only hides
     * its progress dialog. Other kinds do nothing here.
     */
    @Override
    public final void onPagesDeleted(String str, ArrayList arrayList) {
        switch (this.kind) {
            case 6:
                ((PW_FolderEditActivity) ((AppTaskRunnable) this.target).target).hideProgressDialog();
                return;
            // Other kinds (held object: PageDeleteHandler) stand unchanged in ActionDispatcherOtherVersion.
        }
    }

    /**
     * Cancelled move: same cleanup as onFinished, but with no snackbar, no result and no finish,
     * so the move screen stays open.
     */
    @Override
    public final void onCancelled() {
        switch (this.kind) {
            // Kind 4 (held object: FolderDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            // Kind 9 (held object: DesignDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            default:
                int i = PW_MultiPageMoveActivity.ZERO_FLAG;
                OnboardingViewModel onboardingViewModel = (OnboardingViewModel) this.target;
                ((PW_MultiPageMoveActivity) onboardingViewModel.host).hideProgressDialog();
                Dialog dialog2 = ((PW_MultiPageMoveActivity) onboardingViewModel.host).bottomSheetDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
        }
    }

    /**
     * Onboarding questions arrived. A null result, a null list or an empty list is ignored.
     * Otherwise the phases are appended to the screen's items, the phase index is reset to 0, and
     * the first question fragment is shown.
     */
    @Override
    public final void onResult(OnboardingPhaseList onboardingModel) {
        PW_OnBoardingQuestionActivity pW_OnBoardingQuestionActivity = (PW_OnBoardingQuestionActivity) this.target;
        int i = PW_OnBoardingQuestionActivity.INITIAL_PHASE;
        if (onboardingModel == null || onboardingModel.getPhaseList() == null || onboardingModel.getPhaseList().size() <= 0) {
            return;
        }
        onboardingModel.toString();
        // addAll appends, so a second delivery adds to the phases already in the list instead of
        // replacing them.
        pW_OnBoardingQuestionActivity.items.addAll(onboardingModel.getPhaseList());
        pW_OnBoardingQuestionActivity.currentPhaseNo = 0;
        // The FontSearchState singleton gets the same list object, not a copy of it, so later
        // changes to the screen's items show there too.
        FontSearchState.getInstance().items = pW_OnBoardingQuestionActivity.items;
        // Runs after the list and phase index are set, because the first fragment depends on them.
        pW_OnBoardingQuestionActivity.showInitialFragment();
    }


    /**
     * Failed move: same cleanup as onCancelled, followed by an error toast, and the screen stays
     * open.
     */
    @Override
    public final void onFailed() {
        switch (this.kind) {
            // Kind 4 (held object: FolderDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            // Kind 9 (held object: DesignDeleteRequest) stands unchanged in ActionDispatcherOtherVersion.
            default:
                int i = PW_MultiPageMoveActivity.ZERO_FLAG;
                OnboardingViewModel onboardingViewModel = (OnboardingViewModel) this.target;
                ((PW_MultiPageMoveActivity) onboardingViewModel.host).hideProgressDialog();
                Dialog dialog2 = ((PW_MultiPageMoveActivity) onboardingViewModel.host).bottomSheetDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                String string = ((PW_MultiPageMoveActivity) onboardingViewModel.host).getString(R.string.msg_query_inventory_failed);
                AppUtils2.showErrorToast((PW_MultiPageMoveActivity) onboardingViewModel.host, string);
                return;
        }
    }

    /** Recognition failed: the search ends as on any other failure. */
    public void handleError(Throwable th) {
        // Recognition errors end the search through the same path as handleFailure, so
        // finishSearch still runs for this request.
        handleFailure(th);
    }

    /**
     * The editor's row update is stored (kind 15, saveDesignToDatabase): the editor's save holder
     * (target) ends the save as after an upload (SaveCallback.onFinish).
     */
    @Override
    public void onSaved(String rowId, java.util.ArrayList<PageTemplate> pages) {
        // Acts only for kind 15 with a SaveCallback target; any other kind or target ignores the
        // save, and the row id and pages are not read.
        if (this.kind == 15 && this.target instanceof SaveCallback) {
            ((SaveCallback) this.target).onFinish();
        }
    }

    /** The design store reports no failures for the editor's row update; nothing is to be done. */
    @Override
    public void onFailure() {
    }

    /**
     * The folder list's menu button for one planner (FolderClickListener kind 0; the adapter's
     * dispatcher has the folder screen as its target): the screen shows the planner's menu at the
     * button.
     */
    public final void showPlannerMenu(android.view.View anchor, MultiPageJsonList design) {
        ((com.ui.activity.PW_FolderEditActivity) this.target).showPlannerMenu(anchor, design);
    }



    /**
     * The instant offer shown when a paywall sheet closes (ImageHost builds this as kind 1) was
     * dismissed: the paywall closes with its close event (dismissPaywall).
     */
    @Override
    public final void onClose() {
        ((ImageHost) this.target).dismissPaywall();
    }

    /**
     * The handwriting recognition job failed before the recognizer answered (TaskRunnable5 kind 7):
     * handed on like the recognizer's own failure (TextRecognitionCallback kind 0), to handleError.
     */
    public void onFailure(Exception e) {
        // Passed on to handleError, so a failed recognition job also reaches finishSearch.
        handleError(e);
    }

    /**
     * Kind 25: the sign-in sheet that SyncYourLibraryFragment opens (ViewUtils.showSignInDialog)
     * reports to this holder. A finished sign-in refreshes the fragment's sign-in state and tells
     * the sync listener (refreshContent); progress shows and hides the fragment's own progress
     * dialog (dismissDialog hides it).
     */
    @Override
    public void onSignInStarted() {
        // A finished sign-in refreshes the fragment's signed-in state and reports to the sync
        // listener through refreshContent.
        refreshContent();
    }

    /**
     * Shows the fragment's own progress bar while the sign-in sheet works.
     */
    @Override
    public void showProgress() {
        ((SyncYourLibraryFragment) this.target).showDefaultProgressBarWithoutHide();
    }

    @Override
    public void hideProgress() {
        // dismissDialog also marks the fragment signed in before hiding the dialog.
        dismissDialog();
    }

    /** The sheet could not be shown; the fragment keeps its state. */
    @Override
    public void onDismiss() {
    }

    /** The sign-in screen was left; progress is already hidden by hideProgress. */
    @Override
    public void onDetached() {
    }

    /** PageChangeListener's page change: as onPageChanged(int, int), nothing to do here. */
    @Override
    public void onPageChanged() {
    }

    /**
     * A page image download ended: kind 19 is the pages dialog's (PagesFromBookDialog), kind 8 the
     * book preview's (BookPreviewFragment). It counts as one more downloaded image while the
     * screen's context is alive, as the pages sheet's download observer (RemoteConfigHolder) does.
     */
    @Override
    public void onComplete() {
        // A successful download counts as one more downloaded image.
        onDownloadEnded(true);
    }

    /** A page image download failed (kinds 19 and 8): counted as a failed image. */
    @Override
    public void onStateChanged(NetworkResult networkResult) {
        // The network result is not read; any state change reported here counts as a failed image.
        onDownloadEnded(false);
    }

    /**
     * Kind 8 is the book preview; every other kind treats target as the pages dialog. Each one is
     * updated only while its context is alive, so downloads that end after the screen has closed
     * are dropped.
     */
    private void onDownloadEnded(boolean downloaded) {
        if (this.kind == 8) {
            BookPreviewFragment fragment = (BookPreviewFragment) this.target;
            if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                fragment.prepareImageUrls(downloaded);
            }
            return;
        }
        PagesFromBookDialog dialog = (PagesFromBookDialog) this.target;
        if (AppUtils2.isContextAlive(dialog.context)) {
            dialog.onImageDownloaded(downloaded);
        }
    }

    /**
     * Kind 11, the sticker search grid's click receiver (StickerCardAdapter.clickListener): a
     * tapped sticker goes to the search screen (StickerSearchFragment.onStickerClick).
     */
    public final void onStickerTapped(ContentItem item) {
        // A null item, or any kind other than 11, is ignored.
        if (this.kind == 11 && item != null) {
            ((StickerSearchFragment) this.target).onStickerClick(item);
        }
    }

    /**
     * Kind 9, the choice on a filled screenshot slot of the feedback screen (FeedbackFragment's
     * image options dialog, for the slot in refImageIndex), as the other version's slot screen
     * does (ActionDispatcherOtherVersion, kind 3): item 0, Replace, opens the picker for that slot;
     * item 1, Remove, empties it, so its picture no longer goes with the mail, and the slot shows
     * its "+" (the layout's) again. Cancel does nothing.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i) {
        // Every kind other than 9 returns without reading target.
        if (this.kind != 9) {
            return;
        }
        FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
        if (i == 0) {
            feedbackFragment.openImagePicker();
        } else if (i == 1) {
            // A refImageIndex other than 1, 2 or 3 leaves slot null, so nothing is cleared or
            // redrawn.
            ImageView slot = null;
            if (feedbackFragment.refImageIndex == 1) {
                // The empty path is what marks this slot as having no picture.
                feedbackFragment.refImagePath1 = "";
                slot = feedbackFragment.refImage1;
            } else if (feedbackFragment.refImageIndex == 2) {
                feedbackFragment.refImagePath2 = "";
                slot = feedbackFragment.refImage2;
            } else if (feedbackFragment.refImageIndex == 3) {
                feedbackFragment.refImagePath3 = "";
                slot = feedbackFragment.refImage3;
            }
            if (slot != null) {
                // The slot is set back to wrap-content width and height before the add icon is
                // shown in it.
                slot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                slot.setImageResource(android.R.drawable.ic_input_add);
            }
        }
    }
}
