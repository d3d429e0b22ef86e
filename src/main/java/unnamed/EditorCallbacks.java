/*
 * Forwards three listener interfaces to one StickerEditFragment. Dialog choice 0 opens the camera,
 * and choice 1 loads planner data. Discard refreshes the toolbar. Completion marks the current
 * page's edit as saved, resets customDesign to -1 and asks the editor fragment, if there is one,
 * to refresh. The error, next and subscribe callbacks only read the owner's tag and change
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class EditorCallbacks implements EditorDialogListener, PlannerListener, DialogClickListener2 {

    public final StickerEditFragment owner;

    public EditorCallbacks(StickerEditFragment stickerEditFragment) {
        this.owner = stickerEditFragment;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int i) {
        // Choice values other than 0 and 1 are ignored.
        switch (i) {
            case 0: {
                float density = StickerEditFragment.canvasDensity;
                this.owner.openCamera();
                break;
            }
            case 1: {
                float density = StickerEditFragment.canvasDensity;
                this.owner.loadPlannerData();
                break;
            }
        }
    }

    @Override
    public void onDiscard() {
        String str = this.owner.tag;
        this.owner.updateToolbarState();
    }

    @Override
    public void onComplete() {
        StickerEditFragment f = this.owner;
        f.currentPage3.setIsEditSaved(Boolean.TRUE);
        f.customDesign = -1;
        if (f.editorFragment != null) {
            f.editorFragment.refreshAfterSave();
        }
    }

    @Override
    public void onError(Throwable th) {
        String str = this.owner.tag;
    }

    @Override
    public void onNext(Object obj) {
        Boolean value = (Boolean) obj;
        String str = this.owner.tag;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        String str = this.owner.tag;
    }
}
