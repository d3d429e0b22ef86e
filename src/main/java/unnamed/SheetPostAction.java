package unnamed;

import android.view.View;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The folder screen's sheet sizing step under the name FolderEditHolder posts: the same step as
 * BottomSheetSizingRunnable (its folder-menu twin posts that one with the same arguments), which
 * sizes the sheet to 92% of the display and keeps it expanded.
 */
public final class SheetPostAction extends BottomSheetSizingRunnable {
    public SheetPostAction(PW_FolderEditActivity activity, View view, int mode) {
        super(activity, view, mode);
    }
}
