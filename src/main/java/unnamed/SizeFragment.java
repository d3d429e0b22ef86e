package unnamed;

import android.content.Context;

/**
 * The text sticker panel's size tab (TextStickerFragment): the size stepper of FontSizeFragment,
 * starting at the sticker's size, which the panel keeps in pixels (EdgeToEdgeHelper.textSize).
 */
public class SizeFragment extends FontSizeFragment {
    /** The editor the panel hands in; sizes go to it as in FontSizeFragment. */
    public PlannerEditorFragment editorCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = editorCallback;
    }

    @Override
    public float currentSize() {
        float density = isAdded() ? getResources().getDisplayMetrics().density : 1.0f;
        return EdgeToEdgeHelper.textSize / density;
    }
}
