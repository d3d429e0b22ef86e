/*
 * Consumer that finishes handling a returned design on one of two screens, chosen by mode: 0
 * targets PW_FolderEditActivity, any other value YourPlannerFragment. Both branches hide the
 * progress bar. For a non-null template they mark it downloaded and update its reminders. They
 * then drop the stored item from the pending list and local map, copy the new values into the
 * matching list entry, and refresh that row. Last they call checkPermissionAndExport with the
 * stored position and flag.
 */
package unnamed;

import androidx.core.util.Consumer;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PW_FolderEditActivity;

public final class FolderEditCallback2 implements Consumer {
    public final int mode;
    public final Object target;
    public final JournalTemplate item;
    public final int position;
    public final boolean refresh;

    public FolderEditCallback2(int position, int mode, JournalTemplate item, Object target, boolean refresh) {
        this.mode = mode;
        this.target = target;
        this.item = item;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        // target is cast by mode, so a mode that does not match the stored object's type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                PW_FolderEditActivity parent = (PW_FolderEditActivity) target;
                JournalTemplate templ = (JournalTemplate) obj;
                final boolean isActive = PW_FolderEditActivity.isActive;

                final boolean refresh = this.refresh;
                final JournalTemplate counter = this.item;
                final int position = this.position;

                parent.hideProgressBar();
                // A null template only hides the progress bar.
                if (templ != null) {
                    templ.getUpdatedTime();
                    templ.setReEdit_Id(-1);
                    parent.markDownloaded(templ);
                    AppUtils2.updateRemindersForDesign(parent, templ);

                    if (parent.designs != null) {
                        // Removal and indexOf use the stored item, not the new template, so they
                        // rely on JournalTemplate's equals matching the item first shown in the
                        // list.
                        parent.pendingDesigns.remove(counter);
                        parent.localDesignMap.remove(counter.getDesignId());
                        int idx = parent.designs.indexOf(counter);
                        if (idx != -1) {
                            // The list entry is updated in place with setAllValue rather than
                            // replaced, and only its row is refreshed.
                            JournalTemplate existing = (JournalTemplate) parent.designs.get(idx);
                            existing.setAllValue(templ);
                            RecyclerView.Adapter adapter = parent.designAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(idx);
                            }
                        }
                    }
                    // Runs even when designs is null or the item is no longer in the list.
                    parent.checkPermissionAndExport(position, templ, refresh);
                }
                return;
            default:
                // Same steps as mode 0, except markDownloaded gets false and reminders use the
                // fragment's activity14 as context.
                YourPlannerFragment fragment = (YourPlannerFragment) target;
                templ = (JournalTemplate) obj;

                final boolean dontRemove = this.refresh;
                final JournalTemplate counter2 = this.item;
                final int p = this.position;

                fragment.hideDefaultProgressBar();
                if (templ != null) {
                    templ.getUpdatedTime();
                    templ.setReEdit_Id(-1);
                    fragment.markDownloaded(templ, false);
                    AppUtils2.updateRemindersForDesign(fragment.activity14, templ);

                    if (fragment.designs != null) {
                        fragment.pendingDesigns.remove(counter2);
                        fragment.localDesignMap.remove(counter2.getDesignId());
                        int idx = fragment.designs.indexOf(counter2);
                        if (idx != -1) {
                            JournalTemplate existing = (JournalTemplate) fragment.designs.get(idx);
                            existing.setAllValue(templ);
                            RecyclerView.Adapter adapter = fragment.designAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(idx);
                            }
                        }
                    }
                    fragment.checkPermissionAndExport(p, templ, dontRemove);
                }
        }
    }
}
