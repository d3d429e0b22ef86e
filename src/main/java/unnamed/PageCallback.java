package unnamed;

import java.util.ArrayList;

/**
 * Told when the editor's page pager has laid out the page it was asked to show.
 *
 * The editor's copy chain (PlannerEditorFragment.copyPagesRecursive) hands the first copy's insert
 * one holding every argument of that call: once the copy is shown, its id becomes the editor's
 * lastPageId and the chain goes on with the next entry, as the later copies do themselves. The
 * pager inserts also set one, with the fragment and a kind, as the fragment's gridStyle.
 */
public class PageCallback {
    public final PlannerEditorFragment editor;
    public final String templateId;
    public final PageTemplate page;
    public final String folderId;
    public final ArrayList arrayList;
    public final long date;
    public final int customIndex;
    public final int pageIndex;
    public final PageFragment fragment;
    public final int kind;

    public PageCallback(PlannerEditorFragment editor, String templateId, PageTemplate page, String folderId,
                        ArrayList arrayList, long date, int customIndex, int pageIndex) {
        this.editor = editor;
        this.templateId = templateId;
        this.page = page;
        this.folderId = folderId;
        this.arrayList = arrayList;
        this.date = date;
        this.customIndex = customIndex;
        this.pageIndex = pageIndex;
        this.fragment = null;
        this.kind = -1;
    }

    public PageCallback(PageFragment fragment, int kind) {
        this.editor = null;
        this.templateId = null;
        this.page = null;
        this.folderId = null;
        this.arrayList = null;
        this.date = 0L;
        this.customIndex = 0;
        this.pageIndex = 0;
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Goes on with the copy chain after the copy this callback holds; does nothing otherwise. */
    public void onPageReady() {
        if (editor == null || page == null) {
            return;
        }
        editor.lastPageId = page.getPageId();
        editor.copyPagesRecursive(customIndex, pageIndex + 1, date, folderId, templateId, arrayList);
    }

    /** The insert step's name for the same moment: the inserted page is shown (onPageReady). */
    public void onComplete() {
        onPageReady();
    }
}
