package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * The context the colour picker dialog is built on: the caller's context wrapped in the picker's
 * theme (AppCompat's ContextThemeWrapper).
 */
public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
