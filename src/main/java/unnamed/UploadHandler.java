package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A holder of values for several small owners, each reading the slots it filled: a font file's
 * name table (copyright, family names, subfamily, full name and PostScript name as the TTF
 * reader finds them), the image engine's job factory (its executors, listeners and job pool),
 * the views of a guide balloon, and the views a planner list refreshes once a design's pages
 * have loaded.
 */
public final class UploadHandler implements DesignPagesCallback {
    public Object context;
    public Object adapter;
    public Object tag;
    public Object path;
    public Object callback;
    public Object name;
    public Object file;
    /** The engine's pool of jobs. */
    public Object pool;

    public View bubbleLayout;
    public View textView;
    public View anchorFrame;
    public View contentFrame;
    public View arrowView;

    public ListHolder host;
    public JournalTemplate design;
    public PlannerListAdapter listAdapter;
    public ImageView thumbnail;
    public RelativeLayout container;
    public TextView titleView;
    public TextView subtitleView;

    /** An empty font name record: every name starts empty and the family names as an empty set. */
    public UploadHandler() {
        this.callback = "";
        this.file = "";
        this.path = "";
        this.tag = "";
        this.name = new HashSet<String>();
    }

    /** The engine's job factory: the four executors and the two listeners of every job. */
    public UploadHandler(Object diskCacheExecutor, Object sourceExecutor, Object unlimitedSourceExecutor,
                         Object animationExecutor, Object jobListener, Object resourceListener) {
        this.context = diskCacheExecutor;
        this.adapter = sourceExecutor;
        this.tag = unlimitedSourceExecutor;
        this.path = animationExecutor;
        this.callback = jobListener;
        this.name = resourceListener;
    }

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
