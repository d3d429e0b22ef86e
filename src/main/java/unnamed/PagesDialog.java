package unnamed;

/**
 * The add-page sheet of the pager's first and last page (EditorFragment, tag "ys4"): the
 * template-browse sheet's three choices (BrowseTemplatesSheet) with the editor page's ActionRouter
 * (kind 2, a ShowListener) opening the sheet each choice names, as the page screen's add-page
 * sheet (AddPageSheet) hands its choice on: templates open the template search
 * (showOptionsDialog), a blank page the add-page dialog seeded with the last page
 * (showAddPageDialog), favourites the favourites sheet (showConfirmDialog). actionListener is
 * set by the opener before show.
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
        if (callback == null && actionListener != null) {
            final ShowListener router = actionListener;
            callback = new StateListener() {
                @Override
                public void onStart2() {
                    router.showOptionsDialog();
                }

                @Override
                public void onFinish() {
                    router.showAddPageDialog();
                }

                @Override
                public void onPause() {
                    router.showConfirmDialog();
                }
            };
        }
    }
}
