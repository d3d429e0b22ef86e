package unnamed;

import android.os.Bundle;

/**
 * The create-new sheet ({@link CreateNewDialogFragment}) as the folder screen opens it from its
 * add-new button: the opener sets {@link #selectedIndex} (the option highlighted at start, -1 for
 * none) and the inherited listener before showing it.
 */
public class ItemPickerDialog extends CreateNewDialogFragment {

    /** The option highlighted when the sheet opens, -1 for none; handed to selectedOption. */
    public int selectedIndex;

    public ItemPickerDialog() {
        super();
        this.selectedIndex = selectedOption;
    }

    public ItemPickerDialog(int i) {
        super(i);
        this.selectedIndex = selectedOption;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        selectedOption = selectedIndex;
        super.onCreate(savedInstanceState);
    }
}
