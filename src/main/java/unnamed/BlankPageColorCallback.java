package unnamed;

/**
 * The colour picker the blank-page sheet opens for a custom page colour (kind 5): a saved colour
 * becomes the sheet's picked colour, which the slot index 0 stands for, and the swatch row and
 * previews follow it, as the page-style dialog's picker callback does (DialogCallback kind 29).
 */
public final class BlankPageColorCallback implements ColorPickerListener {
    public final BlankPageBottomSheet sheet;
    public final int kind;

    public BlankPageColorCallback(BlankPageBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onMessage(int argbColor, String hexColor) {
        sheet.pickedColor = argbColor;
        sheet.colorIndex = 0;
        sheet.onColorPicked(argbColor);
        if (sheet.colorAdapter != null) {
            sheet.colorAdapter.selectedPosition = 0;
            sheet.colorAdapter.notifyDataSetChanged();
        }
        sheet.updateColorSelection();
    }
}
