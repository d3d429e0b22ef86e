package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * One holder for several small helpers that share this name:
 * - the progress-bar helper SeekBarHelper extends: it loads the bar's progress and indeterminate
 *   drawables from the view attributes;
 * - the multipart body MultipartBodyBuilder.build() returns (its encoded form and content type);
 * - the event dispatcher an audio renderer posts to through its handler;
 * - kind-numbered callbacks built from a host, a kind and a target (kind 16: the font-family
 *   adapter and its row holder, read back on a nested font click). Callers of the other kinds
 *   show no work beyond keeping host and target, so none is done here;
 * - the analytics listener registered with the event logger (it keeps the result callback and
 *   tracker it feeds) and the billing callback a ResponseDispatcher reports to; their callers show
 *   no further work, so onResult and onBillingResult do nothing.
 */
public class ProgressBarHelper implements UploadStatusCallback, BackgroundJobResult, ColorSelectionListener {
    /** Body with no parts. */
    public static final Object EMPTY = new Object();

    public ProgressBar progressBar;
    public Object form;
    public Object contentType;
    public Object handler;
    public Object callback;
    public Object tracker;
    public Object host;
    public Object target;
    public Object fontAdapter;
    public Object viewHolder;
    public int kind;

    public ProgressBarHelper() {
    }

    public ProgressBarHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** Multipart body: the encoder that writes the parts and the multipart/form-data type. */
    public ProgressBarHelper(Object form, Object contentType) {
        this.form = form;
        this.contentType = contentType;
    }

    public ProgressBarHelper(int kind, Object host, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        // As the planner pages adapter's tablet "add new" binding (kind 28), target is its card.
        this.layoutFHostFront = target;
    }

    /** The card of the planner pages adapter's tablet "add new" item (pw_add_new_planner_tab). */
    public Object layoutFHostFront;

    public ProgressBarHelper(Object host, int kind, Object target, boolean unused) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        if (kind == 16) {
            this.fontAdapter = host;
            this.viewHolder = target;
        }
    }

    /** Sets the bar's progress and indeterminate drawables given in the view attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = progressBar.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable}, defStyleAttr, 0);
        Drawable indeterminate = typedArray.getDrawable(0);
        if (indeterminate != null) {
            progressBar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = typedArray.getDrawable(1);
        if (progress != null) {
            progressBar.setProgressDrawable(progress);
        }
        typedArray.recycle();
    }

    public void onResult(Object status) {
        // Kind 24: the page-level undo's worker (DeviceInfo3 kind 24, which left the reversing
        // entry with the page) is done; the page shows that entry.
        if (kind == 24 && host instanceof PageSaveSteps) {
            ((PageSaveSteps) host).showUndoEntry();
        }
    }

    public void onBillingResult(Object billingResult) {
    }

    /**
     * Kind 19: the folder screen's answer to a server copy of a planner
     * (PW_FolderEditActivity.duplicateDesign, host the screen, target the original): the copy, or
     * null when none came back, goes to the screen (a FolderScreenHost, onDesignCopied).
     */
    @Override
    public void accept(Object value) {
        if (kind == 19 && host instanceof FolderScreenHost) {
            ((FolderScreenHost) host).onDesignCopied((MultiPageJsonList) target, value);
        }
    }

    /**
     * Kind 22: a swatch of the editor's font-colour row (PlannerEditorFragment.setupTextToolbar,
     * host the editor) was picked: the colour goes to the page's text (onTextColorChange).
     */
    @Override
    public void onColorSelected(int color) {
        if (kind == 22 && host instanceof ColorListener) {
            ((ColorListener) host).onTextColorChange(color);
        }
    }
}
