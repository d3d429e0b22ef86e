/*
 * Keeps the folder screen's design list in step with upload progress. When a design reports DONE,
 * its times, design id and sync-failed flag are first refreshed from the saved database row. The
 * list entry with the same ReEdit id then takes those fields and the upload status, and that row
 * is redrawn. The design is kept as the screen's last updated design.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ui.activity.PW_FolderEditActivity;

import java.util.Objects;

public final class FolderUploadHandler implements RenameListener {

    public final PW_FolderEditActivity activity;

    public FolderUploadHandler(PW_FolderEditActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemAction(int i, MultiPageJsonList reJournalDesign, boolean z) {
        // Nothing holds this handler as a rename listener (the folder screen hands it to
        // DesignRequests only as its upload handler), so no rename reaches it; the body stands
        // unchanged in FolderUploadHandlerOtherVersion.
    }

    public void onDesignUpdated(MultiPageJsonList reJournalDesign) {
        // A null design, or a screen without an adapter or a list, leaves everything untouched,
        // including lastUpdatedDesign.
        if (reJournalDesign != null && activity.adapter != null && activity.designList != null) {


            String logTag = activity.TAG;

            Objects.toString(reJournalDesign.uploadStatus);

            // Only a DONE status reloads the saved row; if no row is found, the incoming values
            // are kept.
            if (reJournalDesign.uploadStatus == UploadStatus.DONE) {
                MultiPageJsonList savedDesign = activity.getDatabase().loadDesignById(reJournalDesign.getReEdit_Id(), false);
                if (savedDesign != null) {


                    String savedTag = activity.TAG;


                    reJournalDesign.setUpdatedTime(savedDesign.getUpdatedTime());
                    reJournalDesign.setCreatedTime(savedDesign.getCreatedTime());

                    reJournalDesign.setDesignId(savedDesign.getDesignId());

                    reJournalDesign.setSyncFailed(savedDesign.getSyncFailed());

                    String updatedTag = activity.TAG;
                    reJournalDesign.getUpdatedTime();

                }
            }
            int index = 0;
            // Scans for the first entry whose ReEdit id equals the design's. A null id on either
            // side never matches, and index ends as -1 when nothing matches.
            while (true) {
                if (index >= activity.designList.size()) {
                    index = -1;
                    break;
                }

                MultiPageJsonList listDesign = activity.designList.get(index);
                if (reJournalDesign.getReEdit_Id() != null && listDesign.getReEdit_Id() != null && reJournalDesign.getReEdit_Id().equals(listDesign.getReEdit_Id())) {
                    String matchTag = activity.TAG;

                    listDesign.getDesignId();

                    reJournalDesign.getDesignId();

                    // Null times from the design do not overwrite the entry's times, but the
                    // design id and sync flag are copied even when null.
                    if (reJournalDesign.getCreatedTime() != null) {
                        listDesign.setCreatedTime(reJournalDesign.getCreatedTime());
                    }
                    if (reJournalDesign.getUpdatedTime() != null) {
                        listDesign.setUpdatedTime(reJournalDesign.getUpdatedTime());
                    }
                    String timeTag = activity.TAG;
                    listDesign.getUpdatedTime();
                    listDesign.setDesignId(reJournalDesign.getDesignId());

                    listDesign.setSyncFailed(reJournalDesign.getSyncFailed());
                    UploadStatus uploadStatus = reJournalDesign.uploadStatus;

                    listDesign.uploadStatus = uploadStatus;
                    String syncTag = activity.TAG;
                    listDesign.getSyncFailed();

                    break;
                }

                ++index;
            }

            String resultTag = activity.TAG;
            // The row is redrawn only for a matched entry, and not while the layout is refreshing.
            if (index != -1) {
                SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
                // A missing refresh layout counts as not refreshing.
                if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                    RecyclerView.Adapter adapter = activity.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }

            // Recorded even when no list entry matched.
            activity.lastUpdatedDesign = reJournalDesign;

        } else {
            String logTag = activity.TAG;
        }
    }
}
