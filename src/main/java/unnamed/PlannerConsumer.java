/*
 * Receives values for a PlannerEditorFragment, with type choosing how each value is applied. Type
 * 0 takes a PageCallbacks holding an edit lock, installs it as the editor state and rebuilds the
 * page list. It then either enables editing or, when another user holds the lock, leaves editing
 * off and shows a read-only notice. Any other type stores the value as the editing flag.
 */
package unnamed;

import android.app.Dialog;

public final class PlannerConsumer implements ValueConsumer {
    public final int type;
    public final PlannerEditorFragment planner;


    @Override
    public final void accept(Object object) {
        PlannerEditorFragment planner = this.planner;
        switch (this.type) {
            case 0:
                PageCallbacks pageCallbacks = (PageCallbacks) object;
                // A null value, or one without an edit lock, is ignored, leaving the previous
                // editorState in place.
                if (pageCallbacks != null && pageCallbacks.getEditLock() != null) {
                    // The lock checks below read through planner.editorState, so it must be
                    // assigned first.
                    planner.editorState = pageCallbacks;

                    planner.setupPageList(null, null);

                    // When another user holds the lock, the notice names that user and editing is
                    // not enabled.
                    if (!planner.editorState.getEditLock().isOwnedByCurrentUser()) {
                        planner.hasSavedState();
                        if (AppUtils2.isContextAlive(planner.hostActivity)) {
                            MessageDialogFragment dia = MessageDialogFragment.newInstanceWithOk(
                                    planner.editorState.getEditLock().getOwnerName() + " is planning right now",
                                    "You can view this planner until they’re done.",
                                    "OK"
                            );
                            dia.listener = new MultiTypeCallback(14);

                            if(AppUtils2.isContextAlive(planner.hostActivity)) {
                                // The dialog is built straight from the fragment and shown only if
                                // onCreateDialog returns one.
                                Dialog dialog = dia.onCreateDialog(planner.hostActivity);
                                if(dialog != null)
                                    dialog.show();

                            }
                        }

                    } else {
                        planner.enableEditing();
                    }

                }

                break;
            // Type 1 and every other value both store the Boolean as editingFlag.
            case 1:
                planner.editingFlag = (Boolean) object;
                break;
            default:
                planner.editingFlag = (Boolean) object;
        }

    }

    public PlannerConsumer(PlannerEditorFragment planner, int type) {
        this.type = type;
        this.planner = planner;
    }

}
