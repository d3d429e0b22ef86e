package unnamed;

import java.util.ArrayList;

/**
 * The step a planner link starts (PlannerEditorFragment.startDelayedLoad, from openDailyPage,
 * openWeeklyPage or a monthly cell of a planner): the pages of the linked date, copied from the
 * design's default pages listed in {@code pages} (source indices), are added after the current
 * page by the editor's copy chain (copyPagesRecursive, which numbers them from {@code startIndex}
 * + 1 and groups them as srcIndex_folderId_date), with the link's slot as their custom index, the
 * linking page's id as the folder part of the group and the planner type as the template id. When
 * the design already holds the first of those pages (the same group id), the editor goes there
 * instead (openLinkedPage).
 */
public final class ExportCallback implements ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final int customIndex;
    public final ArrayList pages;
    public final String type;
    public final long date;
    public final String folderId;
    public final int startIndex;

    public ExportCallback(PlannerEditorFragment editor, int customIndex, ArrayList pages, String type, long date,
                          String folderId, int startIndex) {
        this.editor = editor;
        this.customIndex = customIndex;
        this.pages = pages;
        this.type = type;
        this.date = date;
        this.folderId = folderId;
        this.startIndex = startIndex;
    }

    @Override
    public void accept(Object value) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        String groupId = pages.get(0) + "_" + folderId + "_" + date;
        MultiPageJsonList design = editor.journalData;
        if (design != null && design.getJsonListObjArrayList() != null) {
            for (PageTemplate page : design.getJsonListObjArrayList()) {
                if (page != null && groupId.equals(page.getPageGroupId()) && page.getPageId() != null) {
                    editor.openLinkedPage(page.getPageId());
                    return;
                }
            }
        }
        editor.copyPagesRecursive(customIndex, startIndex + 1, date, folderId, type, pages);
    }
}
