/*
 * Contract for a popup that shows a ListAdapter: its title, background, size, offsets and
 * animation style can be set, and it can report whether it is showing and be dismissed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    void dismiss();

    CharSequence getTitle();

    Drawable getBackground();

    int getWidth();

    int getHeight();

    void setTitle(CharSequence title);

    void setBackground(Drawable drawable);

    void setVerticalOffset(int verticalOffset);

    void setHorizontalOffset(int horizontalOffset);

    void setAnimationStyle(int resAnimationStyle);

    void setSize(int width, int height);

    void setAdapter(ListAdapter listAdapter);

    boolean isShowing();
}
