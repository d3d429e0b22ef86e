/*
 * Holds arguments fixed at construction; applyUpdate may queue a task on the fragment's pager,
 * then records the page id and hands the rest to the fragment's recursive page insert.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Arguments for inserting pages into a {@link PlannerEditorFragment},
 * applied by {@link #applyUpdate()}.
 */
public final class PageUpdate {

    public final PlannerEditorFragment fragment;

    public final String templateName;

    public final PageDesign pageItem;

    public final String title;

    public final ArrayList items;

    public final long id;

    public final int position;

    public final int offset;

    public PageUpdate(PlannerEditorFragment fragment, String templateName, PageDesign pageItem,
            String title, ArrayList items, long id, int position, int offset) {
        this.fragment = fragment;
        this.templateName = templateName;
        this.pageItem = pageItem;
        this.title = title;
        this.items = items;
        this.id = id;
        this.position = position;
        this.offset = offset;
    }

    /**
     * Records the page id on the fragment and inserts the pages.
     */
    public void applyUpdate() {
        // The task is queued only when the journal data, its list and the pager are all present;
        // otherwise this step is skipped and the insertion still proceeds.
        if (this.fragment.journalData != null && fragment.journalData.getJsonListObjArrayList() != null) {
            if (fragment.pager != null) {
                fragment.pager.post(new DelayedRunnable2(
                        22, this.fragment, this.templateName));
            }
        }

        fragment.lastPageId = this.pageItem.getPageId();

        // The offset is advanced by one before it is passed, so an offset of 0 arrives as 1.
        fragment.insertPlannerPagesRecursive(
                this.position,
                this.offset + 1,
                this.id,
                this.title,
                this.templateName,
                this.items);
    }
}
