package unnamed;

import android.view.View;

import com.ui.fragment.link.SelectURLDialogFragment;

/**
 * The add-link sheet's buttons (AddLinkFragment), told apart by kind: 0 the close button
 * (AddLinkFragment.closeSheet), 1 the select-link icon, which opens SelectURLDialogFragment on
 * the typed address with its Select button handing the shown page back to the sheet, 2 the Add
 * button (AddLinkFragment.addLink).
 */
public final class LinkActionListener implements View.OnClickListener {
    public final AddLinkFragment fragment;
    public final int kind;

    public LinkActionListener(AddLinkFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.closeSheet();
                break;
            case 1:
                fragment.openUrlDialog(true);
                break;
            default:
                fragment.addLink();
                break;
        }
    }
}
