package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * UploadHandler's planner-list role, moved here unchanged: the views a planner list (ListHolder,
 * PlannerListAdapter) refreshes once a design's pages have loaded. Only TemplateSelectionHandler
 * (another version's, staying out) builds it. This file stays on left-out.txt.
 */
final class UploadHandlerOtherVersion {
    static final class UploadHandler implements DesignPagesCallback {
        public ListHolder host;
        public JournalTemplate design;
        public PlannerListAdapter listAdapter;
        public ImageView thumbnail;
        public RelativeLayout container;
        public TextView titleView;
        public TextView subtitleView;

        /** Refreshes the planner list's views once the design's pages are loaded. */
        public UploadHandler(ListHolder host, JournalTemplate design, PlannerListAdapter listAdapter, ImageView thumbnail,
                             RelativeLayout container, TextView titleView, TextView subtitleView) {
            this.host = host;
            this.design = design;
            this.listAdapter = listAdapter;
            this.thumbnail = thumbnail;
            this.container = container;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
        }

        @Override
        public void onDesignsMerged(ArrayList pages) {
            if (listAdapter == null) {
                return;
            }
            listAdapter.items.clear();
            listAdapter.items.addAll(pages);
            listAdapter.notifyDataSetChanged();
        }
    }
}
