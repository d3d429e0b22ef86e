package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The sticker editor's handler for its zoom layout and its settings dialog. Kind 1 lets the page
 * pager swipe only while the canvas is not zoomed or pinched, and treats a tap on an empty area
 * as clearing the selection. Kind 2 answers the permission dialog: its positive button opens the
 * app's system settings.
 */
public final class TouchLayoutHandler implements TouchLayoutListener, DialogResultListener {
    public final StickerEditFragment fragment;
    public final int kind;

    public TouchLayoutHandler(StickerEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void setTouchInterceptEnabled(boolean enabled) {
        PlannerEditorFragment editor = fragment.editorFragment;
        if (editor != null) {
            editor.updatePagerSwipe(enabled);
        }
    }

    /** A tap that hit no sticker: nothing stays selected. */
    public void onEmptyAreaTouched() {
        fragment.deselectAll();
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        if (which == DialogInterface.BUTTON_POSITIVE && fragment.isAdded()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
            fragment.startActivity(intent);
        }
    }
}
