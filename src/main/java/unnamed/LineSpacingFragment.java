package unnamed;

/**
 * The text panel's line spacing tab (TextStickerFragment): the stepper (StepperFragment) as the
 * other version's line spacing panel (ProgressHolder) shows it: bar position 15 stands for no extra
 * spacing, each step one unit more or less, with the spacing capped at 85 so the bar ends at 100;
 * the label shows the bar position. It starts at the selected text's spacing
 * (EdgeToEdgeHelper.lineSpacing, which the page sets when a text is selected) and hands each new
 * spacing to the editor (PlannerEditorFragment.applyLineSpacing).
 */
public class LineSpacingFragment extends StepperFragment {
    /** Bar position of a spacing of zero. */
    public static final int ZERO_POSITION = 15;

    public PlannerEditorFragment editorCallback;

    @Override
    protected int currentPosition() {
        float spacing = Math.min(85, EdgeToEdgeHelper.lineSpacing);
        return (int) (ZERO_POSITION + spacing);
    }

    @Override
    protected void applyValue(int position) {
        if (editorCallback != null) {
            editorCallback.applyLineSpacing(position - ZERO_POSITION);
        }
    }

    /** Shows the selected text's spacing again, e.g. after another text was selected. */
    public final void refreshLineSpacing() {
        refresh();
    }
}
