package unnamed;

/**
 * The page screen's add-page sheet (PW_YourPlannerEditActivity's add button, tag "ys4"): the
 * same three-option sheet the editor opens to add a page ({@link BrowseTemplatesSheet}), its
 * choice going to the screen's action handler as the other version's twin callback answers it
 * (LimitCallback): templates open the template search sheet (openSettingsSheet), a blank page
 * the page settings dialog (showSampleSettingsDialog), favourites the favourites sheet
 * (showSecondaryDialog).
 */
public class AddPageSheet extends BrowseTemplatesSheet {

    /** The screen's handler of the chosen option; set by the opener before show. */
    public OnActionListener actionHandler;

    /** The form the fragment manager recreates the sheet with. */
    public AddPageSheet() {
        this(0);
    }

    public AddPageSheet(int variant) {
        super(variant);
        this.callback = new StateListener() {
            @Override
            public void onStart2() {
                if (actionHandler != null) {
                    actionHandler.openSettingsSheet();
                }
            }

            @Override
            public void onFinish() {
                if (actionHandler != null) {
                    actionHandler.showSampleSettingsDialog();
                }
            }

            @Override
            public void onPause() {
                if (actionHandler != null) {
                    actionHandler.showSecondaryDialog();
                }
            }
        };
    }
}
