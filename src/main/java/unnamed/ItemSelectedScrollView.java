/*
 * Abstract horizontal scroll view that also listens for adapter item selection, leaving both
 * selection callbacks to subclasses.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ItemSelectedScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected ItemSelectedScrollView(Context context) {
        super(context);
    }
}
