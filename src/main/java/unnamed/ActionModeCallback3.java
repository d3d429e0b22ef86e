/*
 * Declares the operations an action-bar style controller must supply: its context, finishing and
 * invalidating, active state, elevation, home-as-up, subtitle and title-optional settings,
 * shortcut handling, overflow show and hide, and item count. The remaining hooks have defaults
 * that do nothing or report false or null.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import androidx.appcompat.view.ActionMode;

public abstract class ActionModeCallback3 {

    public abstract Context getContext();

    public abstract void finish();

    public abstract void invalidate();

    public abstract boolean isActive();

    public abstract void setActive(boolean active);

    public abstract void setElevation(float elevation);

    public abstract void setHomeAsUp(boolean enabled);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleVisible(boolean visible);

    public abstract void setTitleOptional(boolean optional);

    /**
     * Returns null by default, so callers must handle a null action mode.
     */
    public ActionMode startActionMode(DesignNameStore multiActionHandler) {
        return null;
    }

    /**
     * A subclass that does not override these defaults reports no open or showing overflow menu,
     * no handled key event and no optional title, and detaching does nothing.
     */
    public boolean isOverflowMenuOpen() {
        return false;
    }

    public abstract boolean performShortcut(int keyCode, KeyEvent keyEvent);

    public void onDetach() {
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean isOverflowMenuShowing() {
        return false;
    }

    public boolean isTitleOptional() {
        return false;
    }

    public abstract void hideOverflowMenu();

    public abstract int getItemCount();

    public abstract void showOverflowMenu();
}
