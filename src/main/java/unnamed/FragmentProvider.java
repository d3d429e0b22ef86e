/*
 * Serializable factory giving a tag and building a Fragment from a Bundle, plus two string key
 * constants.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import java.io.Serializable;

public interface FragmentProvider extends Serializable {

    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";
    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";

    String getTag();

    Fragment createFragment(Bundle bundle);
}
