/*
 * Routes an item click to one of two popup types chosen by kind. With kind 0 it selects the row in
 * the dialog's list, fires the click again through that list when the list has a listener, then
 * dismisses the dialog. With any other kind it records the chosen item on the spinner and forwards
 * the click to the spinner's listener, using the dropdown's current selection when the incoming
 * view or position is missing. It then dismisses the popup holder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ClickForwarder implements AdapterView.OnItemClickListener {
    public final Object target;
    /**
     * 0 casts target to PopupDialog and every other value casts it to SpinnerPopup, so a target of
     * the other type fails with ClassCastException.
     */
    public final int kind;
    public ClickForwarder(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        switch (this.kind) {
            case 0:
                final PopupDialog popupDialog = (PopupDialog)this.target;
                final AdapterView mList = popupDialog.listView;
                mList.setSelection(position);
                // The click is sent again only when the list has a listener, with the id taken
                // from the dialog's adapter. The dialog is dismissed in every case.
                if (mList.getOnItemClickListener() != null) {
                    long item = 0L;
                    item = popupDialog.adapter.getItemId(position);
                    mList.performItemClick(view, position, item);
                }

                popupDialog.dismiss();
                break;
            default:
                final SpinnerPopup spinnerPopup = (SpinnerPopup)this.target;
                final PopupWindowHolder holder = spinnerPopup.popup;

                Object positionQueryArg;
                // A negative position means no row came with the click. The item is then the
                // dropdown's selected item while the popup is showing, and null otherwise.
                if (position < 0) {
                    if (!holder.popupWindow.isShowing()) {
                        positionQueryArg = null;
                    } else {
                        positionQueryArg = holder.dropDownList.getSelectedItem();
                    }
                } else {
                    positionQueryArg = spinnerPopup.getAdapter().getItem(position);
                }

                SpinnerPopup.selectItem(spinnerPopup, positionQueryArg);
                final AdapterView.OnItemClickListener onItemClickListener = spinnerPopup.getOnItemClickListener();
                if (onItemClickListener != null) {
                    View viewQueryArg = view;
                    int positionQueryArg2 = position;
                    long idQueryArg = id;
                    // When the click has no view or a negative row, the view, position and id are
                    // taken from the dropdown's selection while it shows. If it is hidden they
                    // become null, -1 and Long.MIN_VALUE.
                    if (viewQueryArg == null || positionQueryArg2 < 0) {
                        if (!holder.popupWindow.isShowing()) {
                            viewQueryArg = null;
                        } else {
                            viewQueryArg = holder.dropDownList.getSelectedView();
                        }

                        if (!holder.popupWindow.isShowing()) {
                            positionQueryArg2 = -1;
                        } else {
                            positionQueryArg2 = holder.dropDownList.getSelectedItemPosition();
                        }

                        if (!holder.popupWindow.isShowing()) {
                            idQueryArg = Long.MIN_VALUE;
                        } else {
                            idQueryArg = holder.dropDownList.getSelectedItemId();
                        }
                    }

                    // The listener receives the dropdown list as the source view, not the
                    // adapterView that delivered the click.
                    onItemClickListener.onItemClick(holder.dropDownList, viewQueryArg, positionQueryArg2, idQueryArg);
                }
                holder.dismiss();
        }
    }
}
