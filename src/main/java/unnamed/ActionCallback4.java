package unnamed;

/**
 * The back and close actions a template preview (BookPreviewFragment, CollectionsFragment) hands
 * to the sheet that shows it; the argument is the preview's note, "" from its buttons. The one
 * implementation, for CollectionsDialog (a sheet nothing builds), stands in
 * ActionCallback4OtherVersion; no running screen sets these callbacks, so the previews skip them.
 */
public interface ActionCallback4 {
    /** Runs this callback's action on its sheet. */
    void accept(String note);
}
