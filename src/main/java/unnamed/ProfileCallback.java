package unnamed;

import android.view.View;

/**
 * Makes and binds the rows of a day list: a holder for a row view, then the day's data bound
 * into it.
 */
public interface ProfileCallback {
    AbstractReader createViewHolder(View view);

    void bindViewHolder(AbstractReader holder, Object day);
}
