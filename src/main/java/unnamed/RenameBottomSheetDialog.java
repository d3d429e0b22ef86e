package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The dialog the rename-and-cover sheet (RenameCoverDialog) shows itself in: a bottom sheet
 * dialog in the sheet's theme; the sheet sets its cancel and back handling on it.
 */
public final class RenameBottomSheetDialog extends BottomSheetDialog {

    public RenameBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
