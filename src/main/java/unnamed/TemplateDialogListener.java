package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * What the template list (DesignListFragment) does with the page chosen in its preview dialog
 * (TemplatePreviewDialog). Kind 17, a page template inside a collection: as the collections
 * screen does with its dialog's page (CollectionsFragment.clearPageSelection), the page's main
 * UUID and page id are cleared and the page goes to the editor's placement dialog
 * (PlannerEditorFragment, found by its class-name tag). The dialog is opened without re-edit, so
 * it reports no whole journal.
 */
public final class TemplateDialogListener implements PageChoiceListener {
    public final DesignListFragment fragment;
    public final int kind;

    public TemplateDialogListener(DesignListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onJournalSelected(MultiPageJsonList journal) {
    }

    @Override
    public void onPageSelected(PageTemplate page) {
        if (page == null) {
            return;
        }
        page.setMainUUID(null);
        page.setPageId(null);
        FragmentActivity activity = fragment.getActivity();
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            PlannerEditorFragment editorFragment = (PlannerEditorFragment) fragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
            if (editorFragment != null) {
                editorFragment.showPlacementDialog(page);
            }
        }
    }
}
