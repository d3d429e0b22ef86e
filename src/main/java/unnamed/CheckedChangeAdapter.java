/*
 * Handles a switch toggle for one of two app settings, chosen by kind, and stores the switch's new
 * checked state as a boolean preference. Kind 0 writes "is_smart_look_enabled", and any other kind
 * clears the network request cache and writes "is_api_caching_enabled". Each branch first checks
 * that the fragment's context is still alive and otherwise returns without changing anything.
 * Writes go through the shared preferences editor and are committed with apply(), which saves
 * asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the branch in onCheckedChanged: 0 for the smart look flag, every other value for the
     * API caching flag.
     */
    public final int kind;
    public final AboutUsFragment fragment;

    public CheckedChangeAdapter(AboutUsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton sender, boolean isChecked) {
        switch (this.kind) {
            default:
                AboutUsFragment aboutus = this.fragment;
                if (AppUtils2.isContextAlive(aboutus.context)) {
                    if (isChecked)
                    {
                        // The cache is cleared in both directions, so no response cached before
                        // the toggle outlives it.
                        MultiTypeWrapper.getInstance(aboutus.context.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppPreferences prefs = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefs.editor).putBoolean("is_api_caching_enabled", true);
                        ((SharedPreferences.Editor) prefs.editor).apply();
                    }
                    else
                    {
                        MultiTypeWrapper.getInstance(aboutus.context.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppPreferences prefs = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefs.editor).putBoolean("is_api_caching_enabled", false);
                        ((SharedPreferences.Editor) prefs.editor).apply();
                    }
                    return;
                } else
                {
                    return;
                }
            case 0:
                AboutUsFragment aboutus1 = this.fragment;
                // The flag is written only while the fragment is attached and the device runs API
                // 28 or later; otherwise the toggle leaves the stored value as it was.
                if (AppUtils2.isContextAlive(aboutus1.context) && aboutus1.isAdded() && Build.VERSION.SDK_INT >= 28) {
                    if (isChecked)
                    {
                        AppPreferences prefs = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefs.editor).putBoolean("is_smart_look_enabled", true);
                        ((SharedPreferences.Editor) prefs.editor).apply();
                    } else
                    {
                        AppPreferences prefs = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefs.editor).putBoolean("is_smart_look_enabled", false);
                        ((SharedPreferences.Editor) prefs.editor).apply();
                    }
                    return;
                } else
                {
                    return;
                }
        }
    }
}
