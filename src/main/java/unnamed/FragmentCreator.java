package unnamed;

import android.os.Bundle;

/**
 * Builds the font picker screen a host activity shows, from the arguments it was started with
 * (the font picker's counterpart of FragmentFactory).
 */
public interface FragmentCreator {
    ProgressFragment2 createFragment(Bundle bundle);
}
