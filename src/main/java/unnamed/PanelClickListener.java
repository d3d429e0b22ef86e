package unnamed;

import android.view.View;

/**
 * Click listener of a {@link ColorPickerAdapter} that selects a panel on its
 * {@code pickerListener}: panel variant 0 selects panel 2, any other variant selects panel 1.
 */
public final class PanelClickListener implements View.OnClickListener {

    public final ColorPickerAdapter outer;
    /** 0 or any other variant. */
    public final int panel;

    /**
     * @param outer the {@link ColorPickerAdapter} holding the picker listener
     * @param panel the listener variant
     */
    public PanelClickListener(final ColorPickerAdapter outer, final int panel) {
        this.outer = outer;
        this.panel = panel;
    }

    @Override
    public void onClick(final View v) {
        // The mapping is crossed: variant 0 opens panel 2 and all other variants open panel 1.
        if (panel == 0) {
            // Without a picker listener the click is ignored.
            if (outer.pickerListener != null) {
                outer.pickerListener.selectPanel(2);
            }
        } else {
            if (outer.pickerListener != null) {
                outer.pickerListener.selectPanel(1);
            }
        }
    }
}
