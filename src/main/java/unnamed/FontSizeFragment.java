package unnamed;

import android.widget.SeekBar;

/**
 * The text panel's size tab (TextEditFragment): the stepper (StepperFragment) over the text sizes
 * the editor allows (EdgeToEdgeHelper.getMinTextSize to getMaxTextSize), starting at the selected
 * text's size (EditorState.fontSize); the label shows the size. A new size goes to the editor in
 * pixels, as the editor's own size picker hands it (applyTextSize, size times screen density).
 */
public class FontSizeFragment extends StepperFragment {
    public PlannerEditorFragment listener;

    /** The size the tab starts at, in the editor's text-size units. */
    public float currentSize() {
        return EditorState.fontSize;
    }

    @Override
    protected void configureBar(SeekBar bar) {
        bar.setMax((int) (EdgeToEdgeHelper.getMaxTextSize() - EdgeToEdgeHelper.getMinTextSize()));
    }

    @Override
    protected int currentPosition() {
        int size = Math.round(Math.max(EdgeToEdgeHelper.getMinTextSize(), Math.min(EdgeToEdgeHelper.getMaxTextSize(), currentSize())));
        return size - (int) EdgeToEdgeHelper.getMinTextSize();
    }

    @Override
    protected int labelFor(int position) {
        return position + (int) EdgeToEdgeHelper.getMinTextSize();
    }

    @Override
    protected void applyValue(int position) {
        if (listener != null) {
            float density = getResources().getDisplayMetrics().density;
            listener.applyTextSize((int) (labelFor(position) * density));
        }
    }

    /** Shows the selected text's size again, e.g. after another text was selected. */
    public final void refreshSize() {
        refresh();
    }

    /** The text sheet's name for refreshSize: shows the selected text's size again. */
    public final void refreshSelection() {
        refresh();
    }
}
