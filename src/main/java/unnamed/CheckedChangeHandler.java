package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The rename-and-cover sheet's "show title" switch (RenameCoverDialog, kind 3): the name card
 * shows or hides with it, the name field is enabled or greyed out, and submit is allowed unless
 * the title is shown with a blank name, by the same rules the sheet applies when it opens.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final RenameCoverDialog dialog;
    public final int kind;

    public CheckedChangeHandler(RenameCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isVisible) {
        RenameCoverDialog dialog = this.dialog;
        if (dialog.nameCard != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            if (dialog.nameCard.getVisibility() != visibility) {
                dialog.nameCard.setVisibility(visibility);
                dialog.nameVisibility = isVisible ? 1 : 2;
            }
        }
        dialog.updateNameInputState(isVisible);
        String name = dialog.nameEditText != null ? dialog.nameEditText.getText().toString() : null;
        dialog.updateSubmitState(!(isVisible && (name == null || name.trim().isEmpty())));
    }
}
