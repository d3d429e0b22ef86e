package unnamed;

import android.content.DialogInterface;

/**
 * A button of the editor's "Create a New Page?" dialog (showPlacementDialog): placement 0 ("Current
 * Page") applies the chosen planner to the current page, placement 1 ("New Page") adds it as a
 * new page, both through the editor's forwardToEditor.
 */
public final class PlacementClickListener implements DialogInterface.OnClickListener {
    public final PlannerEditorFragment editor;
    public final PageTemplate data;
    public final int placement;

    public PlacementClickListener(PlannerEditorFragment editor, PageTemplate data, int placement) {
        this.editor = editor;
        this.data = data;
        this.placement = placement;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.forwardToEditor(data, placement == 0);
    }
}
