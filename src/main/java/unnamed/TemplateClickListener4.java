package unnamed;

import android.view.View;

/**
 * Click handler for the create-new sheet's rows, as the template sheet's
 * {@link DialogButtonClickListener}: index 0 is the close button and dismisses the sheet; 1 to 4
 * are the rows, which select options 0 to 3 (the selection then fires that option's card).
 */
public final class TemplateClickListener4 implements View.OnClickListener {
    public final CreateNewDialogFragment dialog;
    public final int index;

    public TemplateClickListener4(CreateNewDialogFragment dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            dialog.dismiss();
        } else {
            dialog.selectOption(index - 1);
        }
    }
}
