/*
 * Reacts to a page-move picker on the book list. When a target book is picked, it either moves the
 * pending page through the server, saves it locally on a background thread, or, for a type-3
 * target, loads that target's contents into the shared item list. When the limit callback fires,
 * it shows a bottom sheet or a page-select dialog. State lives on the owning BookListFragment and
 * in views passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ListHolder implements PageMoveCallback {
    /**
     * Untyped slots shared by both constructors. The callbacks cast them to the types the second
     * constructor stores (adapter, views, page, book), so those callbacks expect a holder built
     * that way.
     */
    public final Object adapter;
    public final Object callbackSlot;
    public final Object emptyLayout;
    public final Object emptyText;
    public final Object hintView;
    public final Object imageView;
    public final Object journal;
    /**
     * Holds the owning BookListFragment in the second constructor; onLimitReached and
     * onPageSelected read and change its list, pending page and move sheet.
     */
    public Object owner;
    public Object recyclerView;

    /**
     * Puts the application context in adapter and the work objects in the other slots, and makes
     * owner a fresh WorkRequestBuilder built from 23.
     */
    public ListHolder(Context context, WorkSettings workSettings, WorkRequestBuilder workRequestBuilder, WorkStateCallback workStateCallback, WorkDatabase workDatabase, AppColors appColors, ArrayList arrayList) {
        this.owner = new WorkRequestBuilder(23);
        this.adapter = context.getApplicationContext();
        this.emptyLayout = workRequestBuilder;
        this.imageView = workStateCallback;
        this.hintView = workSettings;
        this.emptyText = workDatabase;
        this.callbackSlot = appColors;
        this.journal = arrayList;
    }

    @Override // unnamed.PageMoveCallback
    public void onCancel() {
    }

    @Override // unnamed.PageMoveCallback
    public void onFinish() {
    }

    @Override // unnamed.PageMoveCallback
    public void onLimitReached() {
        // callbackSlot, the page being moved, is stored as the fragment's pendingPage on both
        // paths below.
        MultiPageJsonList journalDesign = (MultiPageJsonList) this.journal;
        BookListFragment bookListFragment = (BookListFragment) this.owner;
        bookListFragment.pendingPage = (PageDesign) this.callbackSlot;
        // When the repository passes the eligibility check, this shows the bottom sheet with a
        // bundle marking the source as limit_reached from page_move, and stops without touching
        // the move sheet.
        if (AppUtils.isEligibleForReview(bookListFragment.getPlannerRepository())) {
            if (AppUtils.isActivityAlive(bookListFragment.activity14)) {
                Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) bookListFragment.activity14, bundle);
                return;
            }
            return;
        }
        // Otherwise it resets the target book's template name to empty, gives it a random paper
        // cover color and opens the page-select dialog with flags true and false.
        if (journalDesign != null) {
            journalDesign.setTemplateName("");
            journalDesign.setCoverColor(bookListFragment.randomPaperColor());
            journalDesign.getCoverColor();
            BookListFragment.showPageSelectDialog(bookListFragment, journalDesign, true, false);
        }
        // The move sheet is closed and its list emptied; if the sheet is already null, the list is
        // left alone.
        BottomSheetDialog bottomSheetDialog = bookListFragment.moveBottomSheet;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            ArrayList arrayList = bookListFragment.itemList;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
    }

    @Override // unnamed.PageMoveCallback
    public void onPageSelected(MultiPageJsonList journalDesign) {
        // Views may be null and each is checked before use; visibility 0 is VISIBLE and 8 is GONE.
        PlannerListAdapter plannerListAdapter = (PlannerListAdapter) this.adapter;
        ImageView imageView = (ImageView) this.imageView;
        TextView textView = (TextView) this.hintView;
        RelativeLayout relativeLayout = (RelativeLayout) this.emptyLayout;
        BookListFragment bookListFragment = (BookListFragment) this.owner;
        ArrayList arrayList = bookListFragment.itemList;
        // For any target type but 3, the picker image and empty layout are hidden, the hint is
        // shown, and pendingPage is cleared.
        if (journalDesign.getJournalType() != 3) {
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            if (relativeLayout != null) {
                relativeLayout.setVisibility(8);
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
            bookListFragment.pendingPage = null;
            // When signed in and offline with either book carrying a non-empty design id, this
            // shows a connection error and stops. Example: source id "" and target id "d1" while
            // offline gives the toast.
            if (AppPreferences.getInstance().isUserSignedIn() && !AppGlobals.isNetworkAvailable() && ((bookListFragment.sourceDesign.getDesignId() != null && !bookListFragment.sourceDesign.getDesignId().isEmpty()) || (journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty()))) {
                if (AppUtils.isActivityAlive(bookListFragment.activity14)) {
                    AppUtils.showErrorToast(bookListFragment.activity14, bookListFragment.activity14.getString(R.string.err_no_unable_to_connect));
                    return;
                }
                return;
            } else if (AppPreferences.getInstance().isUserSignedIn() && bookListFragment.sourceDesign.getDesignId() != null && !bookListFragment.sourceDesign.getDesignId().isEmpty() && journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty()) {
                if (!AppGlobals.isNetworkAvailable()) {
                    if (AppUtils.isActivityAlive(bookListFragment.activity14)) {
                        AppUtils.showErrorToast(bookListFragment.activity14, bookListFragment.activity14.getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("source_design_id", bookListFragment.sourceDesign.getDesignId());
                    jSONObject.put("destination_design_id", journalDesign.getDesignId());
                    jSONObject.put("index_of_pages", "0");
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                bookListFragment.showDefaultProgressBarWithoutHide();
                CollectionUtils.postJsonRequest(bookListFragment.activity14, jSONObject, new CallbackHandler(this, 14));
                BottomSheetDialog bottomSheetDialog = bookListFragment.moveBottomSheet;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    if (arrayList != null) {
                        arrayList.clear();
                        return;
                    }
                    return;
                }
                return;
            } else {
                // Every other case saves locally, for example when signed out, or when signed in
                // and online with one id empty. Calling shutdown after submitting lets
                // PageSaveTask finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                bookListFragment.showDefaultProgressBarWithoutHide();
                executor.execute(new PageSaveTask(this, journalDesign, 0));
                executor.shutdown();
                return;
            }
        }
        // A type-3 target that is signed in, with a re-edit id other than -1 and a non-empty
        // design id, needs network. The list is cleared and the pages load through an
        // AbstractOption coded 14.
        if (AppPreferences.getInstance().isUserSignedIn() && journalDesign.getReEdit_Id() != null && journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty() && journalDesign.getReEdit_Id().intValue() != -1) {
            if (!AppGlobals.isNetworkAvailable()) {
                NavigationUtils.showNoInternetDialog(bookListFragment.requireActivity());
                return;
            }
            bookListFragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
            arrayList.clear();
            CollectionUtils.loadDesignPages(bookListFragment.activity14, journalDesign, BookListFragment.sIsFirstLaunch, new AbstractOption(14, this, journalDesign));
        } else if (AppPreferences.getInstance().isUserSignedIn() && journalDesign.getDesignId() != null && !journalDesign.getDesignId().isEmpty()) {
            // When signed in with a design id but no usable re-edit id, it fetches the design;
            // TemplateSelectionHandler receives the adapter and all four views.
            if (!AppGlobals.isNetworkAvailable()) {
                NavigationUtils.showNoInternetDialog(bookListFragment.requireActivity());
                return;
            }
            bookListFragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
            ResourceLoader.fetchDesign(new TemplateSelectionHandler(this, journalDesign, plannerListAdapter, (ImageView) this.imageView, (RelativeLayout) this.emptyLayout, (TextView) this.hintView, (TextView) this.emptyText), journalDesign, bookListFragment.requireActivity());
        } else {
            // When signed out or without a design id, it rebuilds the list from the repository's
            // child designs of this book, filtered with mode 2, then refreshes the adapter.
            arrayList.clear();
            arrayList.addAll(AppUtils.filterByFolderLink(bookListFragment.activity14, bookListFragment.getPlannerRepository().getChildDesigns(journalDesign.getUniqueID()), journalDesign, 2));
            plannerListAdapter.notifyDataSetChanged();
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            // An empty result shows the empty layout with the no-book text and hides the hint;
            // otherwise the empty layout is hidden and the hint shown.
            if (arrayList.isEmpty()) {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(0);
                }
                if (textView != null) {
                    textView.setVisibility(8);
                }
                TextView textView2 = (TextView) this.emptyText;
                if (textView2 != null) {
                    textView2.setText(bookListFragment.getString(R.string.no_book_found));
                    return;
                }
                return;
            }
            if (relativeLayout != null) {
                relativeLayout.setVisibility(8);
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
        }
    }

    public ListHolder(BookListFragment bookListFragment, PlannerListAdapter plannerListAdapter, ImageView imageView, RelativeLayout relativeLayout, TextView textView, TextView textView2, PageDesign pageItem, RecyclerView recyclerView, MultiPageJsonList journalDesign) {
        this.adapter = plannerListAdapter;
        this.imageView = imageView;
        this.emptyLayout = relativeLayout;
        this.hintView = textView;
        this.emptyText = textView2;
        this.callbackSlot = pageItem;
        this.recyclerView = recyclerView;
        this.journal = journalDesign;
        this.owner = bookListFragment;
    }
}
