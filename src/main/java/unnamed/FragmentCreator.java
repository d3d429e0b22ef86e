package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builds the font picker screen a host activity shows, from the arguments it was started with
 * (the font picker's counterpart of FragmentFactory).
 */
public interface FragmentCreator {
    Fragment createFragment(Bundle bundle);
}
