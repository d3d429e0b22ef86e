/*
 * A broadcast receiver that passes collaboration events to the planner editor it was built for.
 * Kind 0 reports a collaborator joining, kind 1 a viewer leaving, and any other kind a design
 * being unlocked. Each path reads the design id, active editor and viewer list from the intent
 * extras. It forwards them to handleCollaboratorEvent only when the id is non-empty and equals the
 * id of the design loaded in the editor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CollaborationReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction. One receiver instance therefore handles a single event type.
     */
    public final int kind;
    public final PlannerEditorFragment host;

    public CollaborationReceiver(PlannerEditorFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        PlannerEditorFragment host = this.host;
        switch (kind) {
            case 0:
                String designId = intent.getStringExtra("design_id");
                String activeEditor = intent.getStringExtra("active_editor");
                String viewersList = intent.getStringExtra("viewers_list");
                // A missing or empty design_id makes the broadcast a no-op.
                if (!(designId == null || designId.isEmpty())) {
                    MultiPageJsonList design = host.journalData;
                    // Broadcasts for other designs, or arriving before the editor has a design
                    // with a non-empty id, are dropped.
                    if (design != null && design.getDesignId() != null && !host.journalData.getDesignId().isEmpty() && designId.equals(host.journalData.getDesignId())) {
                        // Join events carry no released editor, so the fourth argument is null.
                        host.handleCollaboratorEvent("COLLABORATOR_JOINED", activeEditor, viewersList, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String leftDesignId = intent.getStringExtra("design_id");
                String leftActiveEditor = intent.getStringExtra("active_editor");
                String leftViewersList = intent.getStringExtra("viewers_list");
                if (!(leftDesignId == null || leftDesignId.isEmpty())) {
                    MultiPageJsonList design2 = host.journalData;
                    if (design2 != null && design2.getDesignId() != null && !host.journalData.getDesignId().isEmpty() && leftDesignId.equals(host.journalData.getDesignId())) {
                        // Uses the same matching rule as the join path; only the event label
                        // differs.
                        host.handleCollaboratorEvent("VIEWER_LEFT", leftActiveEditor, leftViewersList, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                String unlockedDesignId = intent.getStringExtra("design_id");
                // Only the unlock path reads release_editor, and it is passed as the fourth
                // argument.
                String releaseEditor = intent.getStringExtra("release_editor");
                String unlockedActiveEditor = intent.getStringExtra("active_editor");
                String unlockedViewersList = intent.getStringExtra("viewers_list");
                if (!(unlockedDesignId == null || unlockedDesignId.isEmpty())) {
                    MultiPageJsonList design3 = host.journalData;
                    if (design3 != null && design3.getDesignId() != null && !host.journalData.getDesignId().isEmpty() && unlockedDesignId.equals(host.journalData.getDesignId())) {
                        host.handleCollaboratorEvent("DESIGN_UNLOCKED", unlockedActiveEditor, unlockedViewersList, releaseEditor);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /** Tells the viewer that another user is editing, through the editor this receiver serves. */
    public final void showEditingInProgressDialog() {
        // Delegates to the editor, which owns the dialog and its lifecycle.
        host.showEditingInProgressDialog();
    }
}
