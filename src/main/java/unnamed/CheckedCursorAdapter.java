/*
 * Binds cursor rows to checkable list items whose checked state lives in the cursor itself. The
 * constructor resolves the label and checked column indexes once. bindView sets the label text and
 * mirrors the checked column into the ListView's checked state for that row. newView inflates the
 * item layout chosen by the ItemSource through the owner's inflater.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import android.widget.ListView;

public final class CheckedCursorAdapter extends CursorAdapter {
    public final DialogOwner owner;
    public final int checkedColumn;
    public final ListView listView;
    public final ItemSource itemSource;
    public final int labelColumn;

    public CheckedCursorAdapter(DialogOwner dialogOwner, ContextThemeWrapper context, Cursor cursor, ListView listView,
                                ItemSource itemSource) {
        super(context, cursor, false);
        this.owner = dialogOwner;
        this.listView = listView;
        this.itemSource = itemSource;
        Cursor localCursor = this.getCursor();
        // getColumnIndexOrThrow fails here, at construction, if the owner's column names are
        // missing, rather than later while binding rows.
        this.labelColumn = localCursor.getColumnIndexOrThrow(dialogOwner.LABEL_COLUMN);
        this.checkedColumn = localCursor.getColumnIndexOrThrow(dialogOwner.CHECKED_COLUMN);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView)view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelColumn));
        int position = cursor.getPosition();
        // Only the exact value 1 counts as checked; 0, 2 or any other value leaves the row
        // unchecked.
        boolean isItemChecked = cursor.getInt(this.checkedColumn) == 1;
        // The cursor position doubles as the list position, so this holds only while the adapter
        // shows every cursor row in order.
        this.listView.setItemChecked(position, isItemChecked);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.owner.inflater.inflate(itemSource.layoutRes, parent, false);
    }
}
