package unnamed;

import android.view.View;

/**
 * Makes and binds the rows of a day list: a holder for a row view, then the day's data bound
 * into it.
 */
public interface ProfileCallback {
    com.kizitonwose.calendar.view.ViewContainer createViewHolder(View view);

    void bindViewHolder(com.kizitonwose.calendar.view.ViewContainer holder, Object day);
}
