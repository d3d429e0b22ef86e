package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The templates sheet opened to add pages: its pages show templates, pages and favourites, with
 * a search. In multi-select mode a chosen design goes to templateListener instead of the editor.
 * It shows a skeleton overlay while loading and an error line when offline.
 */
public class BlankPageSheet extends BaseBottomSheetFragment {
    public Context context;
    public Object host;
    public ProTemplateListener templateListener;
    public boolean isMultiSelect;
    public boolean fullHeight;
    public boolean isDraggable;
    public boolean isPersistent;
    public boolean connected;
    public String searchQuery;
    public SearchResponse2 searchResponse;

    public TemplatePagerAdapter pagerAdapter;
    public ProgressDialog dialog;
    public View contentView;
    public View errorLayout;
    public View progressView;
    public View emptyView;
    public ImageView overlayView;
    public SkeletonLayout overlay;

    /** Shows message in the error layout. */
    public static void showErrorMessage(BlankPageSheet sheet, String message) {
        if (sheet.errorLayout == null) {
            return;
        }
        if (sheet.errorLayout instanceof TextView) {
            ((TextView) sheet.errorLayout).setText(message);
        }
        sheet.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Searches for query and shows the loading state until the response arrives. */
    public static void applySearch(BlankPageSheet sheet, String query) {
        sheet.searchQuery = query;
        if (sheet.progressView != null) {
            sheet.progressView.setVisibility(View.VISIBLE);
        }
        sheet.refreshContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Opens the sheet expanded to full height when asked, draggable as set. */
    @Override
    public void onStart() {
        super.onStart();
        Dialog sheetDialog = getDialog();
        if (sheetDialog instanceof BottomSheetDialog) {
            BottomSheetBehavior behavior = ((BottomSheetDialog) sheetDialog).getBehavior();
            behavior.setDraggable(isDraggable);
            if (fullHeight) {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            sheetDialog.setCanceledOnTouchOutside(!isPersistent);
        }
    }

    /** Clears the search so the pages show their full lists again. */
    public void resetSearch() {
        searchQuery = null;
        searchResponse = null;
    }

    /** Keeps the latest search response for the pages to show. */
    public void bindResponse(SearchResponse2 response) {
        searchResponse = response;
    }

    /** Redraws the pages from the current search state. */
    public void refreshContent() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** Drops the search and redraws the pages. */
    public void refresh() {
        resetSearch();
        refreshContent();
    }

    /** Shows the content in place of the error line and the loading overlay. */
    public void loadContent() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        refreshContent();
        hideLoading();
    }

    /** Hides the loading overlay and progress. */
    public void hideLoading() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
