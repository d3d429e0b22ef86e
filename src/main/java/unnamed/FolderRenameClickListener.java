package unnamed;

/**
 * The folder rename sheet's buttons (FolderRenameDialog), by kind, as the rename dialog's
 * (RenameClickListener, DelayedAction kind 19): 0 the clear button empties the name field, 1 the
 * colour-picker button opens the colour picker without alpha, and a picked colour becomes the
 * folder's colour as a tapped swatch does (ActionRouter.onColorSelected), with no swatch
 * selected; 2 the close button closes the sheet.
 */
public final class FolderRenameClickListener implements android.view.View.OnClickListener {
    public final FolderRenameDialog dialog;
    public final int kind;

    public FolderRenameClickListener(FolderRenameDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                if (dialog.etNameInput != null) {
                    dialog.etNameInput.setText("");
                }
                return;
            case 1:
                if (!AppUtils2.isActivityAlive(dialog.activity) || !dialog.isAdded()) {
                    return;
                }
                ColorPickerDialog picker = ColorPickerDialog.create(dialog.activity);
                if (picker != null) {
                    picker.callback = new ColorPickerListener() {
                        @Override
                        public void onMessage(int argbColor, String hexColor) {
                            new ActionRouter(dialog, 11).onColorSelected(hexColor);
                            if (dialog.adapter != null) {
                                dialog.adapter.setSelectedPosition(-1);
                            }
                        }
                    };
                    picker.showHexWithoutAlpha();
                    picker.setCancelable(false);
                    picker.show();
                }
                return;
            default:
                dialog.dismissDialog();
        }
    }
}
