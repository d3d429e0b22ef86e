/*
 * Gives TableRow as the view class required by ViewClassProvider2.
 */
package unnamed;

import android.widget.TableRow;

public final class TableRowFactory extends ViewClassProvider2 {
    @Override
    public Class getViewClass() {
        return TableRow.class;
    }
}
