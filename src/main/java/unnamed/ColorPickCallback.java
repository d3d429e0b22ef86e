package unnamed;

/**
 * The colour picker the page sheet (LayoutStyleFactory) opens for a custom page colour (kind 0):
 * a saved colour becomes the sheet's picked colour, the slot index 0 stands for (the list's
 * entries start after it), so the swatch row and the page previews show it, as the page-style
 * dialog's picker callback does for its own fields (DialogCallback kind 29).
 */
public final class ColorPickCallback implements ColorPickerListener {
    public final LayoutStyleFactory sheet;
    public final int kind;

    public ColorPickCallback(LayoutStyleFactory sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onMessage(int argbColor, String hexColor) {
        sheet.pickedBgColor = argbColor;
        sheet.selectedColorIndex = 0;
        sheet.onColorPicked(argbColor);
        if (sheet.colorAdapter != null) {
            sheet.colorAdapter.selectedPosition = 0;
            sheet.colorAdapter.notifyDataSetChanged();
        }
        if (sheet.pagesAdapter != null) {
            sheet.pagesAdapter.highlightColor = argbColor;
            sheet.pagesAdapter.notifyDataSetChanged();
        }
    }
}
