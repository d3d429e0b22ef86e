package unnamed;

import android.view.View;

/**
 * The add-link sheet's link row (AddLinkFragment), told apart by kind: 0 the link text, which
 * shows the typed address in SelectURLDialogFragment without its Select button; 1 the clear
 * button, which empties the input.
 */
public final class PreviewActionListener implements View.OnClickListener {
    public final AddLinkFragment fragment;
    public final int kind;

    public PreviewActionListener(AddLinkFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.openUrlDialog(false);
        } else if (fragment.mEdtInputLink != null) {
            fragment.mEdtInputLink.setText("");
        }
    }
}
