package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.view.rulerpicker.PW_RulerValuePicker;
import java.util.ArrayList;
import java.util.List;

/**
 * CallbackRunnable2's kinds 1, 2, 3, 5, 6, 8, 9, 10, 13, 14, 15, 16, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class CallbackRunnable2OtherVersion {
    static final class CallbackRunnable2 {
    public final int kind;
    public final Object target;
    public final int position;
    public androidx.core.util.Consumer consumer;

    public final void run() {
        switch (this.kind) {
            case 1: {
                int n = ((List)this.target).size();
                // Any position other than 1 counts as failure, so every callback gets
                // onInitFailed. Position 1 sends onInitialized to all of them instead. An empty
                // list notifies nobody.
                if (this.position != 1) {
                    for (int i = 0; i < n; ++i) {
                        ((WeakActionBase)((List)this.target).get(i)).onInitFailed();
                    }
                    return;
                }
                for (int i = 0; i < n; ++i) {
                    ((WeakActionBase)((List)this.target).get(i)).onInitialized();
                }
                return;
            }
            case 2: {
                final PositionNotifierHost host = (PositionNotifierHost) this.target;
                host.notifier.notifyPosition(this.position);
                return;
            }
            case 3: {
                ((ViewHolder2) this.target).selectPosition(this.position);
                return;
            }
            case 5: {
                final FontSearchFragment tagFragment = ((FontTagLoadMoreListener) this.target).fragment;
                try {
                    // There is no null guard here, so a null list or adapter throws and ends in
                    // the catch below.
                    tagFragment.tagList.remove(tagFragment.tagList.size() - 1);
                    tagFragment.adapter.notifyItemRemoved(tagFragment.tagList.size());
                    tagFragment.onLoadMore(this.position, true);

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }

            case 6: {
                final PagedLoadMoreListener listener = (PagedLoadMoreListener) this.target;
                try {
                    ((ElementTabFragment) listener.target).elementList.size();
                    final List elementList = ((ElementTabFragment) listener.target).elementList;
                    elementList.remove(elementList.size() - 1);
                    ((ElementTabFragment) listener.target).elementAdapter.notifyItemRemoved(((ElementTabFragment) listener.target).elementList.size());
                    ((ElementTabFragment) listener.target).onLoadMore(this.position, true);

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }
            case 8: {
                final ElementSearchFragment searchFragment = ((ItemClickListener) this.target).fragment;
                try {
                    final boolean templateLoading = ElementSearchFragment.tagRequestPending;
                    searchFragment.templateResults.size();
                    final List templateList = searchFragment.templateResults;
                    templateList.remove(templateList.size() - 1);
                    searchFragment.templateAdapter.notifyItemRemoved(searchFragment.templateResults.size());
                    searchFragment.onLoadMore(this.position, true);

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }

            // Kind 12, moved here later unchanged: only FragmentCallback.onPositionChanged, which
            // nothing calls, builds it.
            case 12: {
                final SearchBottomSheetDialog dialog = ((FragmentCallback) this.target).owner;
                try {
                    final List tagList = dialog.tagItems;
                    tagList.remove(tagList.size() - 1);

                    if (dialog.tagsAdapter != null) {
                        dialog.tagsAdapter.notifyItemRemoved(dialog.tagItems.size());

                        final View rootView = dialog.rootView;
                        if (rootView != null) {
                            // Same shape as kind 9, but the posted DelayedRunnable uses kind 17
                            // and the reload goes through loadTags(position, false, 1).
                            rootView.post(new DelayedRunnable(this, 17));
                            final boolean resultLoading = SearchBottomSheetDialog.tagRequestPending;
                            dialog.loadTemplates(this.position, false, 1);
                        }
                    }
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }
            case 9: {
                final ElementSearchFragment searchFragment = ((ItemClickListener) this.target).fragment;
                try {
                    final boolean templateLoading = ElementSearchFragment.tagRequestPending;
                    searchFragment.popularTags.size();
                    final List tagList = searchFragment.popularTags;
                    tagList.remove(tagList.size() - 1);

                    // The follow-up runs only when the adapter and the root view both exist. It
                    // posts a DelayedRunnable of kind 9 to the root view, then calls
                    // loadTemplatePage(position, false, 1) directly instead of onLoadMore.
                    if (searchFragment.tagAdapter != null) {
                        searchFragment.tagAdapter.notifyItemRemoved(searchFragment.popularTags.size());
                        final View rootView = searchFragment.mainLayout;
                        if (rootView != null) {
                            rootView.post(new DelayedRunnable(this, 9));
                            searchFragment.loadTemplatePage(this.position, false, 1);
                        }
                    }

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();

                    return;
                }
            }

            case 10: {
                final PagedLoadMoreListener listener = (PagedLoadMoreListener) this.target;
                try {
                    final List designList = ((DesignListFragment) listener.target).items;
                    designList.remove(designList.size() - 1);
                    ((DesignListFragment) listener.target).adapter.notifyItemRemoved(((DesignListFragment) listener.target).items.size());

                    ((DesignListFragment) listener.target).onLoadMore(this.position, true);
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }

            case 13: {
                final SearchTagFragment tagFragment = ((LoadMoreTagsListener) this.target).fragment;
                try {
                    final boolean suggestionLoading = SearchTagFragment.isSuggestedTagsRequested;
                    tagFragment.templateResults.size();
                    final List resultList = tagFragment.templateResults;
                    resultList.remove(resultList.size() - 1);
                    tagFragment.resultsAdapter.notifyItemRemoved(tagFragment.templateResults.size());
                    tagFragment.onLoadMore(this.position, true);
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
            case 14: {
                final SearchTagFragment tagFragment = ((LoadMoreTagsListener) this.target).fragment;
                try {
                    final List tagList = tagFragment.templateList;
                    tagList.remove(tagList.size() - 1);

                    if (tagFragment.adapter != null) {
                        tagFragment.adapter.notifyItemRemoved(tagFragment.templateList.size());
                        final View rootView = tagFragment.rootView;
                        if (rootView != null) {
                            // Posts a DelayedRunnable of kind 18 before reloading tags. As in
                            // kinds 9 and 12, the reload happens only when a root view exists.
                            rootView.post(new DelayedRunnable(this, 18));
                            final boolean suggestionLoading = SearchTagFragment.isSuggestedTagsRequested;
                            tagFragment.fetchSubCategoryTemplates(this.position, false, 1);
                        }
                    }
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
                return;
            }


            // Three independent steps run in order: mark unsaved changes, show the add-element
            // tooltip at most once, and export a blank page's image.
            case 15: {

                final PlannerEditorFragment editorFragment = (PlannerEditorFragment) this.target;

                int isEditorSaving = editorFragment.saveMode;
                // A saveMode of 2 leaves the pending flag alone. Otherwise the first call sets
                // hasPendingChanges and re-enables the layout container, and later calls skip this
                // block because the flag is already set.
                if (isEditorSaving != 2 && !editorFragment.hasPendingChanges) {
                    editorFragment.hasPendingChanges = true;
                    if (null != editorFragment.layoutContainer) {
                        editorFragment.layoutContainer.setClickable(true);
                        editorFragment.layoutContainer.setEnabled(true);
                    }
                }

                // show the add-element tooltip once for an empty page

                if (editorFragment.hostActivity != null) {
                	// The tooltip requires the page right after firstPageIndex, a customDesignFlag
                	// of 1 and an existing page fragment.
                	if (editorFragment.currentPageIndex == editorFragment.firstPageIndex + 1 && editorFragment.customDesignFlag == 1 && editorFragment.hasPageFragment()) {
                		final PageFragment pageFragment = (PageFragment) editorFragment.getEditorFragment();
                		// A page counts as empty when pageData is null, or when its sticker, text,
                		// SVG sticker and planner JSON are each null or empty.
                		if (pageFragment.pageData == null || ((pageFragment.pageData.getStickerJson() == null || pageFragment.pageData.getStickerJson().isEmpty()) && (pageFragment.pageData.getTextJson() == null || pageFragment.pageData.getTextJson().isEmpty()) && (pageFragment.pageData.getSvgStickerJson() == null || pageFragment.pageData.getSvgStickerJson().isEmpty()) && (pageFragment.pageData.getPlannerJson() == null || pageFragment.pageData.getPlannerJson().isEmpty()))) {
                			// The preference flag makes the tooltip one-time. It is set only after
                			// the post, so a throw earlier in the try leaves it unset and a later
                			// run tries again.
                			if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_element_icon_tooltip", false)) {
                				try {
                					// Large layouts anchor the tooltip on the fragment's own
                					// button and others on the static addElementButton2. In both
                					// cases tooltipDialog is cleared before posting.
                					boolean posted = false;
                					if (ContextUtils.isLargeLayout(editorFragment.hostActivity)) {
                						final Activity hostActivity = editorFragment.hostActivity;
                						final View addElementButton = editorFragment.addElementButton;
                						ContextUtils.tooltipDialog = null;
                						if (addElementButton != null) {
                							addElementButton.post(new TooltipGuideRunnable(hostActivity, addElementButton, 0));
                							posted = true;
                						}
                					}
                					else {
                						final Activity hostActivity = editorFragment.hostActivity;
                						final View addElementButton2 = PlannerEditorFragment.addElementButton2;
                						ContextUtils.tooltipDialog = null;
                						if (addElementButton2 != null) {
                							addElementButton2.post(new TooltipGuideRunnable(hostActivity, addElementButton2, 0));
                							posted = true;
                						}
                					}
                					if (posted) {
                						final AppPreferences instance = AppPreferences.getInstance();
                						((SharedPreferences.Editor) instance.editor).putBoolean("is_element_icon_tooltip", true);
                						((SharedPreferences.Editor) instance.editor).apply();
                					}
                				}
                				catch (final Throwable t) {
                					t.printStackTrace();
                				}
                			}
                		}
                	}
                }

                // Exports at most once per blank page, because isBlankPage is cleared after the
                // export. The export also requires this runnable's position to equal the current
                // page, a re-edit id other than -1, a non-custom design and a PageFragment at that
                // index.
                if (editorFragment.isBlankPage && editorFragment.currentPageIndex == this.position && editorFragment.reEditId != -1 && editorFragment.customDesignFlag != 1 && editorFragment.pagerAdapter != null && editorFragment.pagerAdapter.fragmentList.size() > 0 && editorFragment.getPageFragment2(editorFragment.currentPageIndex) instanceof PageFragment) {

                	final PageFragment pageFragment2 = (PageFragment) editorFragment.pagerAdapter.getPage(editorFragment.currentPageIndex);
                	if (pageFragment2 != null) {
                		pageFragment2.exportPageImage(editorFragment.currentPageIndex);
                		editorFragment.isBlankPage = false;
                	}
                }

                return;
            }


            // position is passed to k0 only when the list view exists.
            case 16: {
                if (((ScrollListFragment) this.target).recyclerView != null) {
                    ((ScrollListFragment) this.target).recyclerView.scrollToPosition(this.position);
                }
                return;
            }
        }
    }

    public final void run() {
        switch (this.kind) {
            // The last entry is removed only when searchList exists, but the SearchScreenRunnable
            // post and loadSearchPage(position, false) run either way. A null rootView throws into
            // the catch.
            case 18: {
                final ElementSearchScreen screen = ((SearchPageListener) this.target).screen;
                try {
                    if (screen.searchList != null) {
                        screen.searchList.size();
                        screen.searchList.remove(screen.searchList.size() - 1);
                        screen.searchAdapter.notifyItemRemoved(screen.searchList.size());
                    }

                    screen.rootView.post(new SearchScreenRunnable(screen, 5));
                    screen.loadSearchPage(this.position, false);
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
	        case 19: {
			    final SearchPageListener listener = (SearchPageListener) this.target;
		        try {
			        // break leaves the switch, which ends run() just as return would.
			        if (listener.screen.tagList == null) { break;
                    }
			        listener.screen.tagList.remove(listener.screen.tagList.size() - 1);
			        listener.screen.tagAdapter.notifyItemRemoved(listener.screen.tagList.size());
			        listener.screen.onLoadMore(this.position, true);
		        }
		        catch (final Throwable t) {
			        t.printStackTrace();
		        }
		        return;
	        }

	        case 20: {
                final PagedLoadMoreListener listener = (PagedLoadMoreListener) this.target;
                try {
                    ((PagedItemFragment) listener.target).items.size();
                    final List items = ((PagedItemFragment) listener.target).items;
                    items.remove(items.size() - 1);
                    final RecyclerView.Adapter itemAdapter = ((PagedItemFragment) listener.target).itemAdapter;
                    // Here the adapter is null-checked, so a missing adapter still lets onLoadMore
                    // run.
                    if (itemAdapter != null) {
                        itemAdapter.notifyItemRemoved(((PagedItemFragment) listener.target).items.size());
                    }
                    ((PagedItemFragment) listener.target).onLoadMore(this.position, true);
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
                return;
	        }

            case 22: {
                TagAdapter tagAdapter1 = (TagAdapter) target;

                Activity activity = (Activity) tagAdapter1.activity;
                final RecyclerView recyclerView = (RecyclerView) tagAdapter1.recyclerView;
                // Both a list view and a usable activity are needed, because the activity supplies
                // the input method service.
                if (recyclerView != null && ContextUtils.isValidActivity(activity)) {
                    final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.position);
                    if (holder instanceof TagInputHolder) {
                        final TagInputHolder inputHolder = (TagInputHolder)holder;
                        final View inputView = inputHolder.inputView;
                        if (inputView != null) {
                            inputView.post(new InputFocusRunnable(inputHolder, 1));
                            final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(inputView, 1);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
    }
}
