/*
 * Creates a DataSource2 holder for an item view and binds items to it.
 */
package unnamed;

import android.view.View;

/**
 * @noinspection ALL
 */
public interface ViewBinder {

    void bind(DataSource2 viewHolder, Object item);

    DataSource2 createViewHolder(View itemView);
}
