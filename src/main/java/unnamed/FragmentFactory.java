/*
 * Serializable factory that builds a BaseProgressFragment from a Bundle and supplies a tag; the
 * constants are extra keys.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public interface FragmentFactory extends Serializable {
    public static final String EXTRA_BUNDLE = "com.talrono.extra.Bundle";
    public static final String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";

    BaseProgressFragment createFragment(Bundle bundle);

    String getTag();
}
