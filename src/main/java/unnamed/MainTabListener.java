/*
 * When a tab is selected, the main activity handles the change and the soft keyboard is then
 * hidden. Unselect and reselect do nothing.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final ObFontMainActivity activity;

    public MainTabListener(ObFontMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ObFontMainActivity.handleTabChange(this.activity);
        // The keyboard is hidden only while the activity is alive and has an input view; that
        // view's window token identifies the window to hide it from.
        if (ViewUtils.isActivityAlive(this.activity) && this.activity.inputView != null) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.inputView.getWindowToken(), 0);
        }
    }
}
