/*
 * Runs deferred work for one page, chosen by type. Type 0 works on a PlannerEditorFragment. If the
 * fragment is not yet in edit mode and pageIndex is the current page, it applies exportType and
 * enabled through setExportState and turns edit mode on. If it is already in edit mode and the
 * current page's PageFragment is loaded, it renders the previous page's PdfDocument. Any other
 * type passes pageIndex and enabled to the plannerEditor of a PW_YourPlannerEditActivity.
 */
package unnamed;

import android.graphics.pdf.PdfDocument;

import androidx.fragment.app.Fragment;

import com.ui.activity.PW_YourPlannerEditActivity;

public final class PageLoadRunnable implements Runnable {

    public final int type;

    public final int pageIndex;

    public final boolean enabled;

    public final Object target;

    public PageLoadRunnable(int pageIndex, boolean enabled, int type, Object target) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean enabled = this.enabled;
        int pageIndex = this.pageIndex;
        Object target = this.target;
        switch (type) {
            case 0:
                PlannerEditorFragment fragment = (PlannerEditorFragment) target;
                boolean isEditMode = fragment.isEditMode;
                if (!isEditMode && fragment.currentPageIndex == pageIndex) {
                    fragment.setExportState(fragment.exportType, enabled);
                    fragment.isEditMode = true;
                } else if (isEditMode && ((PageFragment) fragment.pagerAdapter.getFragmentAt(pageIndex)).isLoaded && fragment.currentPageIndex == pageIndex) {
                    Fragment previous = fragment.pagerAdapter.getFragmentAt(pageIndex - 1);
                    if (previous instanceof PageFragment) {
                        PdfDocument document = ((PageFragment) previous).pdfDocument;
                        // An empty PdfDocument stands in when the previous page has none.
                        fragment.renderPdfPage(document == null ? new PdfDocument() : document);
                    }
                }
                return;
            default:
                ((PW_YourPlannerEditActivity) target).plannerEditor.setExportState(pageIndex, enabled);
                return;
        }
    }
}
