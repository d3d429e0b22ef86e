package unnamed;

/**
 * The add-page sheet of the pager's first and last page (EditorFragment, tag "ys4"): the
 * template-browse sheet's three choices (template, page, favourite template;
 * BrowseTemplatesSheet) with the editor page's ActionRouter as the callback that hears the choice
 * (actionListener, handed over as the sheet's callback when the sheet starts).
 */
public final class PagesDialog extends BrowseTemplatesSheet {
    public final int kind;
    public ActionRouter actionListener;

    public PagesDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback == null) {
            callback = actionListener;
        }
    }
}
