package unnamed;

import android.widget.CompoundButton;

import com.ui.activity.PW_MultiPageMoveActivity;

/**
 * Work the multi-page move screen posts on its preview list, so it runs once the list is laid
 * out, and the screen's select-all box listener; the kind says which:
 * 0 the select-all box is set up (unchecked, with this listener as kind 3);
 * 1 the previews are bound with the screen's selection, which starts empty;
 * 2 after the design was reloaded from the editor: positions may name other pages now, so the
 *   selection is cleared (the move buttons and the select-all box follow);
 * 3 (the select-all box's listener) every page is selected when it is checked, none when not.
 */
public final class MoveActivityRunnable implements Runnable, CompoundButton.OnCheckedChangeListener {
    public final PW_MultiPageMoveActivity activity;
    public final int kind;

    public MoveActivityRunnable(PW_MultiPageMoveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        PagePreviewAdapter adapter = activity.pageAdapter;
        switch (kind) {
            case 0:
                if (activity.selectAllCheckBox != null) {
                    activity.selectAllCheckBox.setOnCheckedChangeListener(null);
                    activity.selectAllCheckBox.setChecked(false);
                    activity.selectAllCheckBox.setOnCheckedChangeListener(new MoveActivityRunnable(activity, 3));
                }
                return;
            case 1:
                if (adapter != null) {
                    adapter.refresh();
                }
                return;
            case 2:
                if (adapter != null) {
                    adapter.selectAll(false);
                }
                return;
            default:
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 3 && activity.pageAdapter != null) {
            activity.pageAdapter.selectAll(isChecked);
        }
    }
}
