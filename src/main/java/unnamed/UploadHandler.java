package unnamed;

import android.view.View;

import java.util.HashSet;

/**
 * A holder of values for several small owners, each reading the slots it filled: a font file's
 * name table (copyright, family names, subfamily, full name and PostScript name as the TTF
 * reader finds them), the image engine's job factory (its executors, listeners and job pool),
 * and the views of a guide balloon. (The planner list's role, built only by another version's
 * TemplateSelectionHandler, stands in UploadHandlerOtherVersion.)
 */
public final class UploadHandler {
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

}
