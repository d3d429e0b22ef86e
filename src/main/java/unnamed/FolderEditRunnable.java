/*
 * Runs one of two tasks on a PW_FolderEditActivity, chosen by kind: 0 resets the staggered grid's
 * span assignments, and any other value handles a cancelled PDF import. The cancel path cancels
 * PdfLinkHelper, clears its consumer and hides progress. It then shows a toast if the activity is
 * alive and logs an import_pdf_cancelled event. That event is built from the helper's stored page
 * count, size text and name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ui.activity.PW_FolderEditActivity;

public final class FolderEditRunnable implements Runnable {
    public final int kind;
    public final PW_FolderEditActivity activity;

    public FolderEditRunnable(PW_FolderEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PW_FolderEditActivity folderActivity = this.activity;
                StaggeredGridLayoutManager staggeredGridLayoutManager = folderActivity.layoutManager;
                // Resets the span state so the next layout pass starts afresh.
                staggeredGridLayoutManager.invalidateSpanAssignments();
                return;
            default:
                PW_FolderEditActivity editActivity = this.activity;
                boolean activeFlag = PW_FolderEditActivity.activeFlag;
                PdfLinkHelper.cancel();
                // Clearing the static field after cancel drops the helper's reference to the
                // consumer.
                PdfLinkHelper.linkConsumer = null;
                editActivity.hideProgress();
                if (AppUtils.isActivityAlive(editActivity)) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(editActivity, "PDF import cancelled.", 0).show();
                }
                Bundle bundle = BundleFactory.create("is_from", "folder_screen");
                bundle.putInt("pages_count", PdfLinkHelper.pageCount);
                bundle.putString("file_size", PdfLinkHelper.defaultPrefix);
                bundle.putString("name", PdfLinkHelper.lastUrl);
                Analytics.getInstance().logEvent(bundle, "import_pdf_cancelled");
                return;
        }
    }
}
