package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback the editor registers with its EditorResultContract when it is constructed. The
 * editor keeps no launcher for that registration, so nothing is started through it and no result
 * reaches this callback; what the editor would do with one is not known, so it does nothing.
 */
public final class EditorResultCallback implements ActivityResultCallback<Object> {
    public final PlannerEditorFragment fragment;

    public EditorResultCallback(PlannerEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
