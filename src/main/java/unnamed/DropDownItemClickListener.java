/*
 * Handles a tap on a drop-down row: it selects that position in the dialog's list and, only if the
 * list has its own item-click listener, replays the click there with the adapter's id for that
 * row. It then dismisses the dialog in either case.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropDownDialog dialog;

    public DropDownItemClickListener(DropDownDialog dropDownDialog) {
        this.dialog = dropDownDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DropDownDialog dropDownDialog = this.dialog;
        dropDownDialog.listView.setSelection(i);
        if (dropDownDialog.listView.getOnItemClickListener() != null) {
            dropDownDialog.listView.performItemClick(view, i, dropDownDialog.adapter.getItemId(i));
        }
        dropDownDialog.dismiss();
    }
}
