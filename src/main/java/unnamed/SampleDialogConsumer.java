/*
 * Takes a chosen page design and opens a blank-page bottom sheet preset with its size and
 * background. When the host's addPageImage() returns true it shows the limit-reached sheet
 * instead, only if the host activity is still alive, and opens nothing else.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class SampleDialogConsumer implements ObjectConsumer {
    public final View contentView;
    public final EditorFragment host;
    public final AddLinkFragment pageState;
    public final int sampleHeight;
    public final View sampleView;
    public final int sampleWidth;

    /**
     * Arguments map in order to host, sampleView, contentView, sampleWidth, sampleHeight and
     * pageState.
     */
    public SampleDialogConsumer(EditorFragment editorFragment, View view, View view2, int i, int i2, AddLinkFragment addLinkFragment) {
        this.sampleView = view;
        this.contentView = view2;
        this.sampleWidth = i;
        this.sampleHeight = i2;
        this.pageState = addLinkFragment;
        this.host = editorFragment;
    }

    @Override // unnamed.ObjectConsumer
    public final void accept(Object obj) {
        // The cast is outside the try, so an argument that is not a PageDesign throws
        // ClassCastException to the caller.
        PageDesign pageDesign = (PageDesign) obj;
        EditorFragment editorFragment = this.host;
        if (editorFragment.addPageImage()) {
            if (AppUtils2.isContextAlive(editorFragment.hostActivity)) {
                Bundle e = BundleFactory.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) editorFragment.hostActivity, e);
                return;
            }
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putFloat("sample_width", pageDesign.getWidth());
            bundle.putFloat("sample_height", pageDesign.getHeight());
            // Spread falls back to false when the background or its flag is null; color and grid
            // style below are put only when present, so the sheet sees missing keys, not nulls.
            bundle.putBoolean("background_is_spread", (pageDesign.getBackgroundJson() == null || pageDesign.getBackgroundJson().isBackgroundIsSpread() == null) ? false : pageDesign.getBackgroundJson().isBackgroundIsSpread().booleanValue());
            if (pageDesign.getBackgroundJson() != null && pageDesign.getBackgroundJson().getBackgroundColor() != null) {
                bundle.putString("background_color", pageDesign.getBackgroundJson().getBackgroundColor());
            }
            if (pageDesign.getBackgroundJson() != null && pageDesign.getBackgroundJson().getBackgroundGridStyle() != null) {
                bundle.putInt("background_grid_style", pageDesign.getBackgroundJson().getBackgroundGridStyle().intValue());
            }
            BlankPageBottomSheet blankPageBottomSheet = new BlankPageBottomSheet();
            blankPageBottomSheet.setArguments(bundle);
            blankPageBottomSheet.setCancelable(true);
            // The callback receives this consumer and the sheet; the sheet is shown under tag
            // "ae2" in the host's child fragment manager.
            blankPageBottomSheet.callback = new DeviceInfoProvider(this, 13, blankPageBottomSheet, false);
            blankPageBottomSheet.show(editorFragment.getChildFragmentManager(), "ae2");
        } catch (Throwable th) {
            // Any failure while building or showing the sheet is only printed.
            th.printStackTrace();
        }
    }
}
